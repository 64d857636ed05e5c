/*
 * Declares OTP verification, where verifyOTP submits the OTP data and reports the result through
 * one of two callbacks.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.otp;

import com.dalrevio.ebooks.model.bean.OTPData;

public interface OTPIntractor {
    public void verifyOTP(OTPData otpData,OnOTPVerificationCompleted onOTPVerificationCompleted);

    public interface OnOTPVerificationCompleted{
        void otpVerificationSuccessful();
        void otpVerificationFailed();
    }
}
