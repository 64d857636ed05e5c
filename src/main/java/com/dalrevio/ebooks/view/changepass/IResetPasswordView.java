/*
 * Lists what the reset-password presenter needs from its screen: progress control, the entered
 * passwords and mobile number, and callbacks for each validation, success or error outcome.
 */
package com.dalrevio.ebooks.view.changepass;

public interface IResetPasswordView {
    void showProgress();
    void hideProgress();
    String getNewPassword();
    String getConfirmPassword();
    String getMobileNo();

    void setNewPasswordEmpty();

    void setConfirmNewPasswordEmpty();

    void setNewConfirmPasswordMatchFail();

    void setPasswordChangeSuccess();

    void showError(String message);
}
