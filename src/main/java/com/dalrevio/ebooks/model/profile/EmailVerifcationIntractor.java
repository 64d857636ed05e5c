/*
 * Declares email verification, where a successful request tells the caller to go on to OTP entry.
 */
package com.dalrevio.ebooks.model.profile;

public interface EmailVerifcationIntractor {
    public interface OnEmailVerificationCompleted{
        void verifyOTP();
    }
    public void verifyEmailId(OnEmailVerificationCompleted completed,String emailId);
}
