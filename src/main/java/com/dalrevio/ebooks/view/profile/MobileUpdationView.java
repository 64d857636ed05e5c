/*
 * Callbacks the mobile verification presenter uses to drive its screen.
 */
package com.dalrevio.ebooks.view.profile;

public interface MobileUpdationView {
    void verifyOTP();
    void setMobileVerificationSuccessfull();
    void setMobileVerificationFailed();
    void setMobileNotValid();
}
