/*
 * Starts mobile verification through a new EmailMobileVerificationIntractorImpl on each call, with
 * this presenter as the callback. The interactor's verifyMobileOTP callback is forwarded to the
 * view's verifyOTP.
 */
package com.dalrevio.ebooks.presenter.profile;

import com.dalrevio.ebooks.model.profile.EmailMobileVerificationIntractorImpl;
import com.dalrevio.ebooks.model.profile.MobileVerificationIntractor;
import com.dalrevio.ebooks.view.profile.MobileUpdationView;

public class MobileVerificationPresenterImpl implements MobileVerificationPresenter, MobileVerificationIntractor.OnMobileVericationCompleted {

    MobileUpdationView mView;
    MobileVerificationIntractor mIntractor ;

    public MobileVerificationPresenterImpl(final MobileUpdationView view)
    {
          this.mView = view ;
    }

    @Override
    public void verifyMobileNo(String mobileNo) {

        // The same implementation class also serves email verification; mIntractor is null before
        // the first call.
        mIntractor = new EmailMobileVerificationIntractorImpl() ;
        mIntractor.verifyMobile(this, mobileNo);
    }

    @Override
    public void verifyMobileOTP() {

        mView.verifyOTP();
    }
}
