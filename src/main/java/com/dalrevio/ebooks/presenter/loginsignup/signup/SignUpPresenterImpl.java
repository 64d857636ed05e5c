/*
 * Relays a signup request from the view to SignUpIntractorImpl. Each interactor callback (success,
 * a per-field error, an empty field, or a failure code) is mapped to the matching view call. The
 * view and interactor are held until destroy() nulls both. After that, every callback returns
 * early, so results that arrive once the screen is gone are dropped.
 */
package com.dalrevio.ebooks.presenter.loginsignup.signup;

import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.signup.SignUpIntractorImpl;
import com.dalrevio.ebooks.view.loginsignup.SignUpView;

/**
 * Presenter for signup
 */

public class SignUpPresenterImpl implements SignUpPresenter, SignUpIntractor.OnSignUpFinishedListener {

    SignUpView  mSignUpView ;
    SignUpIntractor mSignUpIntractor ;

    public SignUpPresenterImpl(final SignUpView signUpView)
    {
        this.mSignUpView = signUpView ;
        mSignUpIntractor = new SignUpIntractorImpl() ;
    }

    @Override
    public void signup(String emailId, String mobile, String password) {

        // Returns without starting anything once destroy() has run.
        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.showProgressing();
        // Passes itself as the listener, so the outcome comes back through one of the callbacks
        // below.
        mSignUpIntractor.signup(emailId, mobile, password, this);
    }

    @Override
    public void destroy() {

        // Clearing both references makes late callbacks see null and do nothing; a later signup()
        // call also stops at the guard.
        mSignUpView = null ;
        mSignUpIntractor = null ;
    }

    /**
     * Callback from models after signup
     */

    @Override
    public void onSignUpSuccessfull() {

        if(mSignUpView == null)
        {
            return ;
        }

        // Unlike the error paths, success is shown before progress is hidden.
        mSignUpView.setSignUPSuccessful();
        mSignUpView.hideProgressing();
    }

    @Override
    public void onEmailIdError() {

        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.hideProgressing();
        mSignUpView.setEmailIdError();
    }

    @Override
    public void onMobileNoError() {

        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.hideProgressing();
        mSignUpView.setMobileNoError();
    }

    @Override
    public void onPasswordError() {

        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.hideProgressing();
        mSignUpView.setPasswordError();
    }

    @Override
    public void onPasswordEmpty() {

        if(mSignUpView == null)
        {
            return ;
        }
        mSignUpView.hideProgressing();
        mSignUpView.setPasswordEmpty();
    }

    @Override
    public void onEmailEmpty() {

        if(mSignUpView == null)
        {
            return ;
        }
        mSignUpView.hideProgressing();
        mSignUpView.setEmailIdEmpty();
    }

    @Override
    public void onMobileEmpty() {

        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.hideProgressing();
        mSignUpView.setMobileNoEmpty();
    }

    @Override
    public void onSignUpFailed(int code) {

        if(mSignUpView == null)
        {
            return ;
        }

        mSignUpView.hideProgressing();
        // The failure code reaches the view unchanged.
        mSignUpView.setSignUpSignUpFailed(code);
    }
}
