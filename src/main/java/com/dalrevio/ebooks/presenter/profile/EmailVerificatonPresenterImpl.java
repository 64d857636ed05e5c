/*
 * Starts email verification through a new EmailMobileVerificationIntractorImpl on each call. When
 * the interactor calls back verifyOTP, the presenter forwards it to the view's verifyOTP.
 */
package com.dalrevio.ebooks.presenter.profile;

import com.dalrevio.ebooks.model.profile.EmailMobileVerificationIntractorImpl;
import com.dalrevio.ebooks.model.profile.EmailVerifcationIntractor;
import com.dalrevio.ebooks.view.profile.EmailUdpationView;

/**
 * Email verification presenter implementation
 */

public class EmailVerificatonPresenterImpl implements EmailVerificationPresenter, EmailVerifcationIntractor.OnEmailVerificationCompleted {

    EmailUdpationView mView;
    EmailVerifcationIntractor mIntractor = null ;

    public EmailVerificatonPresenterImpl(final EmailUdpationView view)
    {
          this.mView = view ;
    }

    @Override
    public void verifyEmailId(String email) {

        // The interactor field stays null until the first verification request, and each request
        // replaces it.
        mIntractor = new EmailMobileVerificationIntractorImpl() ;
        mIntractor.verifyEmailId(this, email);
    }

    @Override
    public void verifyOTP() {

        mView.verifyOTP();
    }
}
