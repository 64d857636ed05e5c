/*
 * Validates the reset-password form and, when it passes, sends the mobile number and new password
 * to a reset interactor. The progress indicator is shown only once a request is actually sent, and
 * both interactor callbacks hide it before they report success or the error message.
 */
package com.dalrevio.ebooks.presenter.changepass;

import com.dalrevio.ebooks.model.changepass.ResetPasswordIntractor;
import com.dalrevio.ebooks.model.changepass.ResetPasswordIntractorImpl;
import com.dalrevio.ebooks.view.changepass.IResetPasswordView;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter, ResetPasswordIntractor.OnChangePasswordCompleted {

    IResetPasswordView mView;

    public ResetPasswordPresenterImpl(IResetPasswordView mView) {
        this.mView = mView;
    }

    @Override
    public void onResetPasswordClick() {
        String mobile = mView.getMobileNo();
        String newPwd = mView.getNewPassword();
        String confirmPwd = mView.getConfirmPassword();

        // Checks run in order and only the first failure is shown. An empty new password is
        // reported first, then an empty confirmation, then a mismatch such as "abc" against "abd".
        if (newPwd.isEmpty()) {
            mView.setNewPasswordEmpty();
        } else if (confirmPwd.isEmpty()) {
            mView.setConfirmNewPasswordEmpty();
        } else if (!confirmPwd.equals(newPwd)) {
            mView.setNewConfirmPasswordMatchFail();
        } else {
            ResetPasswordIntractor intractor = new ResetPasswordIntractorImpl();
            mView.showProgress();
            intractor.changePassword(this, mobile, newPwd);
        }
    }

    @Override
    public void setPasswordFail() {
        mView.hideProgress();
        mView.showError("Unable to Reset Password");
    }

    @Override
    public void setPasswordChangeSuccess() {
        mView.hideProgress();
        mView.setPasswordChangeSuccess();
    }
}
