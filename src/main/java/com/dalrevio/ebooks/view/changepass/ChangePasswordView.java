package com.dalrevio.ebooks.view.changepass;

/**
 * Callbacks through which the change-password presenter reports each validation result, success or
 * a failed request.
 */
public interface ChangePasswordView {
    void setOldPasswordMatchFail();

    void setOldPasswordEmpty();

    void setNewPasswordEmpty();

    void setreNewPasswordEmpty();

    void setNewRePasswordMatchFail();

    void setPasswordChangeSuccess();

    void setPasswordChangeFailed();
}
