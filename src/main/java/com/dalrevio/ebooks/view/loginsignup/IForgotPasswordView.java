/*
 * Methods a forgot-password screen supplies so its presenter can read the mobile number, flag it
 * as empty or invalid, show progress and start OTP verification.
 */
package com.dalrevio.ebooks.view.loginsignup;

public interface IForgotPasswordView {
    String getMobileNumber();

    void setMobileEmpty();

    void setMobileErrorState(boolean status);

    void setMobileError(String errorText);

    void showOtpVerificationDialog();

    void showProgress();

    void hideProgress();
}
