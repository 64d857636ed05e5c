/*
 * Connects the change-password screen to its interactor. changePassword hands the three entered
 * values to a new interactor and passes this presenter as the completion listener. The interactor
 * answers through the set... callbacks. Each callback forwards one outcome straight to the view
 * held since construction: an empty field, a mismatch, success or failure. There is no null check,
 * so the view must outlive any pending request.
 */
package com.dalrevio.ebooks.presenter.changepass;

import com.dalrevio.ebooks.model.changepass.ChangePasswordIntractor;
import com.dalrevio.ebooks.model.changepass.ChangePasswordIntractorImpl;
import com.dalrevio.ebooks.view.changepass.ChangePasswordView;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter, ChangePasswordIntractor.OnChangePasswordCompleted {

    ChangePasswordView mView;

    public ChangePasswordPresenterImpl(ChangePasswordView mView) {
        this.mView = mView;
    }

    @Override
    public void setOldPasswordMatchFail() {
        mView.setOldPasswordMatchFail();
    }

    @Override
    public void setOldPasswordEmpty() {
        mView.setOldPasswordEmpty();
    }

    @Override
    public void setReNewPasswordEmpty() {
        mView.setreNewPasswordEmpty();
    }

    @Override
    public void setNewPasswordEmpty() {
        mView.setNewPasswordEmpty();
    }

    @Override
    public void setNewRePasswordMatchFail() {
        mView.setNewRePasswordMatchFail();
    }

    @Override
    public void setPasswordChangeSuccess() {
        mView.setPasswordChangeSuccess();
    }

    @Override
    public void setPasswordChangeFailed() {
        mView.setPasswordChangeFailed();
    }

    @Override
    public void changePassword(String oldPwd, String newPwd,String conNewPwd) {
        ChangePasswordIntractor intractor = new ChangePasswordIntractorImpl();
        intractor.changePassword(this, oldPwd, newPwd,conNewPwd);
    }
}
