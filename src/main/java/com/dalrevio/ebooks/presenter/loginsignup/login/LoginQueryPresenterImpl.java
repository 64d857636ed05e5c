/*
 * Runs a username-and-password login. validateCredentials shows progress, clears both field errors
 * and hands the credentials to the login interactor created in the constructor, which reports back
 * through the listener methods. Each view-facing callback hides the progress indicator and shows
 * one outcome, but only while a view is still attached. The logged-in user is stored on the
 * application object rather than the view.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginInteractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginIntractorImpl;
import com.dalrevio.ebooks.view.loginsignup.EmailLoginView;

public class LoginQueryPresenterImpl implements LoginQueryPresenter, LoginInteractor.OnLoginFinishedListener {
    private EmailLoginView mLoginView;
    private LoginInteractor mLoginInteractor;

    public LoginQueryPresenterImpl(EmailLoginView emailLoginView) {
        this.mLoginView = emailLoginView;
        this.mLoginInteractor = new LoginIntractorImpl();
    }

    @Override
    public void validateCredentials(String userId, String password) {
        // Errors are cleared before the request so a message from an earlier attempt does not stay
        // visible while the new one runs.
        mLoginView.showProgress();
        mLoginView.setEnablePasswordError(false);
        mLoginView.setEnableUsernameError(false);

        mLoginInteractor.login(userId, password, this);
    }

    @Override
    public void onDestroy() {
        // After this, the result callbacks do nothing, because each of them checks for a null
        // view.
        mLoginInteractor = null;
        mLoginView = null;
    }

    @Override
    public void onUsernameError() {
        if (mLoginView != null) {
            mLoginView.setUsernameError();
            mLoginView.hideProgress();
        }
    }

    @Override
    public void onPasswordError() {
        if (mLoginView != null) {
            mLoginView.setPasswordError();
            mLoginView.hideProgress();
        }
    }

    @Override
    public void onPasswordEmpty() {
        if (mLoginView != null) {
            mLoginView.setPasswordEmpty();
            mLoginView.hideProgress();
        }
    }

    @Override
    public void onUserNameEmpty() {
        if (mLoginView != null) {
            mLoginView.setUserNameEmpty();
            mLoginView.hideProgress();
        }
    }

    @Override
    public void setCurrentUser(User user) {
        // This has no view check, so the user is stored even after onDestroy has detached the
        // view.
        Ebooks.getApplication().setUser(user);
    }

    @Override
    public void onSuccess(AuthID authID) {
        if (mLoginView != null) {
            mLoginView.hideProgress();
            // The auth ID is handed to the view after navigation has been requested.
            mLoginView.navigateToHome();
            mLoginView.setAuthID(authID);
        }
    }

    @Override
    public void onLoginFailed(int code) {
        if (mLoginView != null) {
            mLoginView.hideProgress();
            mLoginView.setLoginFailed(code);
        }
    }
}
