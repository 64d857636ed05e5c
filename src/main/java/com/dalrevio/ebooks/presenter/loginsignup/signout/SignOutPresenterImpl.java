/*
 * Shows progress and starts a sign-out through a new SignOutIntractorImpl. Progress is hidden
 * before the view hears of success or failure.
 */
package com.dalrevio.ebooks.presenter.loginsignup.signout;

import com.dalrevio.ebooks.model.loginsignup.intractor.signout.SignOutIntractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.signout.SignOutIntractorImpl;
import com.dalrevio.ebooks.view.profile.SignOutView;

public class SignOutPresenterImpl implements SignOutPresenter, SignOutIntractor.onSignOut {

    SignOutView mView;

    public SignOutPresenterImpl(SignOutView view)
    {
        this.mView = view ;
    }

    @Override
    public void signOut() {

        mView.showProgress();
        // A fresh interactor is made per call, and this presenter is passed to it as the result
        // callback.
        SignOutIntractorImpl signOutIntractor = new SignOutIntractorImpl();
        signOutIntractor.signOut(this);
    }

    @Override
    public void onSignOutSuccessfull() {

        // On both outcome paths, progress is hidden before the result is shown.
        mView.hideProgress();
        mView.setSignOutSuccessfull();
    }

    @Override
    public void onSignOutFailed() {

        mView.hideProgress();
        mView.setSignOutFailed();
    }
}
