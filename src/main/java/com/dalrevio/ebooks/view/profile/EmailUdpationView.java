/*
 * Callbacks an email verification presenter uses to drive the email update screen.
 */
package com.dalrevio.ebooks.view.profile;

public interface EmailUdpationView {
    public void verifyOTP();

    public void setEmailVerificationSuccessful();
    void setEmailVerifcationFailed();
    public void setEmailNotValid();
}
