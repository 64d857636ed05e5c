/*
 * Drives the forgot-password screen. It checks the entered mobile number, asks a verification
 * interactor to verify it, and opens an OTP dialog when the interactor calls back. The error state
 * set on a bad entry is cleared again when the field gains focus.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.profile.EmailMobileVerificationIntractorImpl;
import com.dalrevio.ebooks.model.profile.MobileVerificationIntractor;
import com.dalrevio.ebooks.view.loginsignup.IForgotPasswordView;

public class ForgotPasswordPresenterImpl implements IForgotPasswordPresenter, MobileVerificationIntractor.OnMobileVericationCompleted {

    IForgotPasswordView mView;

    public ForgotPasswordPresenterImpl(IForgotPasswordView view) {
        this.mView = view;
    }

    @Override
    public void onProceedClick() {
        String mobile = mView.getMobileNumber().trim();
        if (mobile.isEmpty()) {
            mView.setMobileErrorState(true);
            mView.setMobileEmpty();
        } else if (mobile.length() != 10) {

            mView.setMobileErrorState(true);
            mView.setMobileError(String.format(Ebooks.getApplication().getString(R.string.invalid), Ebooks.getApplication().getString(R.string.mobile_no)));
        } else {

            mView.setMobileErrorState(false);
            MobileVerificationIntractor intractor = new EmailMobileVerificationIntractorImpl();
            mView.showProgress();
            intractor.verifyMobile(this, mobile);
        }
    }

    @Override
    public void onMobileFocus() {
        mView.setMobileErrorState(false);
    }

    @Override
    public void verifyMobileOTP() {
        // Progress, shown before verifyMobile, is hidden here first.
        mView.hideProgress();
        mView.showOtpVerificationDialog();
    }
}
