/*
 * Runs a social signup followed by a login. The click shows progress and sends the view's user
 * details and social type to SignUpIntractorImpl. On signup success, it logs in with the same
 * details through LoginIntractorImpl. On login success, it stores the returned AuthID in the
 * application and navigates home. A failure in either step hides progress and shows a toast.
 * onSignUpDestroy nulls the view, so later callbacks skip the view, though setCurrentUser and
 * onSuccess still update the application.
 */
package com.dalrevio.ebooks.presenter.loginsignup.signup;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginInteractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginIntractorImpl;
import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractorImpl;
import com.dalrevio.ebooks.view.loginsignup.ISocialSignUpView;

public class SocialSignUpPresenterImpl implements ISocialSignUpPresenter, SignUpIntractor.OnSocialSignUpFinishedListener, LoginInteractor.onSocialLoginFinishedListener {

    ISocialSignUpView mView  ;

    public SocialSignUpPresenterImpl(final ISocialSignUpView view)
    {
         this.mView = view ;
    }

    @Override
    public void onSignUpClicked() {

        // Progress stays visible across both signup and login; only onSuccess or a failure
        // callback hides it.
        mView.showProgress();
        new SignUpIntractorImpl().signup(mView.getUserDetails(), this, mView.getSocialType());
    }

    @Override
    public void onSignUpDestroy() {

        mView = null ;
    }

    @Override
    public void onSignUpSuccessfull() {

        //After signup do simple login

        if (mView != null)
            new LoginIntractorImpl().login(mView.getSocialType(), mView.getUserDetails(), this);
    }




    @Override
    public void onSignUpFailed(int code) {


        if (mView != null) {
            mView.hideProgress();
            mView.setErrorToast("signup failed");
        }
    }

    /**
     * The user handed back by the login interactor is stored application-wide whether or not a
     * view is attached.
     */
    @Override
    public void setCurrentUser(User user) {

        Ebooks.getApplication().setUser(user);
    }


    @Override
    public void onSuccess(AuthID id) {

        Ebooks.getApplication().setAuthId(id);
        if (mView != null) {
            mView.hideProgress();
            mView.navigateToHome();
        }
    }

    @Override
    public void onLoginFailed(int code) {

        if (mView != null) {
            mView.hideProgress();
            mView.setErrorToast("can't login");
        }
    }

    @Override
    public void onSignUpStart() {

    }
}
