/*
 * Logs in with a Google or Facebook account and, when the server answers unauthorized, registers
 * that account and then logs in again. The user and login type are stored before the first login
 * call because the failure and sign-up callbacks read them to repeat the same request. On success
 * the auth ID goes to the view and the view navigates home. Any other login error, or a failed
 * sign-up, is shown as a login failure with its code.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

import com.network.IServerResponseListener;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginInteractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginIntractorImpl;
import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractorImpl;
import com.dalrevio.ebooks.view.loginsignup.SocialLoginView;

public class SocialLoginPresenterImpl implements SocialLoginPresenter, LoginInteractor.onSocialLoginFinishedListener, SignUpIntractor.OnSocialSignUpFinishedListener {
    SocialLoginView mView;
    int mLoginType;
    /**
     * Null until onGoogleLogin or onFacebookLogin runs; later callbacks reuse whichever user was
     * stored last.
     */
    User mUser = null;

    public SocialLoginPresenterImpl(SocialLoginView view) {
        this.mView = view;
    }

    @Override
    public void onGoogleLogin(User user) {
        LoginInteractor interactor = new LoginIntractorImpl();
        mUser = user;
        // The login type is reused for sign-up and for the retry.
        mLoginType = LoginInteractor.LOGIN_TYPE_GOOGLE;
        interactor.login(LoginInteractor.LOGIN_TYPE_GOOGLE, user, this);
    }

    @Override
    public void onFacebookLogin(User user) {
        LoginInteractor interactor = new LoginIntractorImpl();
        // The login type is reused for sign-up and for the retry.
        mLoginType = LoginInteractor.LOGIN_TYPE_FACEBOOK;
        mUser = user;
        interactor.login(LoginInteractor.LOGIN_TYPE_FACEBOOK, user, this);
    }

    @Override
    public void onSuccess(AuthID authID) {
        mView.setAuthID(authID);
        mView.navigateToHome();
    }

    @Override
    public void onLoginFailed(int errorCode) {
        // Unknown social account: register it first, then log in again
        if (errorCode == IServerResponseListener.RESPONSE_ERROR_UNAUTHORIZED) {
            SignUpIntractor intractor = new SignUpIntractorImpl();
            intractor.signup(mUser, this, mLoginType);
        } else {
            mView.setLoginFailed(errorCode);
        }
    }

    @Override
    public void onSignUpSuccessfull() {
        // The retry sends the same type and user as the first attempt, with this presenter
        // listening again for the result.
        LoginInteractor interactor = new LoginIntractorImpl();
        interactor.login(mLoginType, mUser, this);
    }

    @Override
    public void onSignUpFailed(int statusCode) {
        mView.setLoginFailed(statusCode);
    }

    @Override
    public void setCurrentUser(User user) {

    }
}
