/*
 * Contract for setting a new password for a contact, with the outcome reported back to a listener
 * as success or failure.
 */
package com.dalrevio.ebooks.model.changepass;

public interface ResetPasswordIntractor {
    interface OnChangePasswordCompleted {
        void setPasswordChangeSuccess();
        void setPasswordFail();
    }

    void changePassword(OnChangePasswordCompleted listener, String contact, final String password);

}
