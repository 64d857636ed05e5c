/*
 * Declares the two callbacks an OTP check reports through, success or failure, and three distinct
 * integer codes: 1, 2 and 4.
 */
package com.dalrevio.ebooks.view.loginsignup.activity.OTP;

public interface OTPRecieverView {

    int RESPONSE_OTP_VERIFICATION_OK = 2;
    int RESPONSE_OTP_VERIFICATION_FAIL = 4;
    int REQUEST_OTP_VERIFICATION = 1;

    public void setVerificationSuccessful();

    public void setVerficationFailed();

}
