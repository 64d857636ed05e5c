/*
 * Contract for a password change: the caller passes the three entered strings and a listener,
 * which learns the result through one callback (an empty field, a mismatch, success or failure).
 */
package com.dalrevio.ebooks.model.changepass;

public interface ChangePasswordIntractor {
    interface OnChangePasswordCompleted {
        void setPasswordChangeSuccess();

        void setOldPasswordEmpty();
        void setNewPasswordEmpty();
        void setReNewPasswordEmpty();
        void setOldPasswordMatchFail();
        void setNewRePasswordMatchFail();
        void setPasswordChangeFailed();
    }

    void changePassword(OnChangePasswordCompleted listener, String oldPass, String newPass, String reNewPass);
}
