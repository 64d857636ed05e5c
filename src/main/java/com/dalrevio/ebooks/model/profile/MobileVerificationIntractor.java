/*
 * Declares mobile verification, where a successful request tells the caller to go on to mobile OTP
 * entry.
 */
package com.dalrevio.ebooks.model.profile;

public interface MobileVerificationIntractor {
    public interface OnMobileVericationCompleted{
        void verifyMobileOTP();
    }
    public void verifyMobile(OnMobileVericationCompleted completed,String mobileNo);
}
