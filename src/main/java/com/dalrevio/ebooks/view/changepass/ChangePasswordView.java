package com.dalrevio.ebooks.view.changepass;

/**
 * Callbacks through which the change-password presenter reports each validation result or success.
 */
public interface ChangePasswordView {
    void setOldPasswordMatchFail();

    void setOldPasswordEmpty();

    void setNewPasswordEmpty();

    void setreNewPasswordEmpty();

    void setNewRePasswordMatchFail();

    void setPasswordChangeSuccess();
}
