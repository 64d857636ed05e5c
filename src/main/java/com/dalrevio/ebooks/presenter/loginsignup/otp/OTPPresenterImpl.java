/*
 * Presenter for OTP checking. verifyOTP hands the data to a new OTPIntractorImpl with this
 * presenter as the callback, and the two callbacks forward the outcome to the view's matching
 * method.
 */
package com.dalrevio.ebooks.presenter.loginsignup.otp;

import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.model.loginsignup.intractor.otp.OTPIntractor;
import com.dalrevio.ebooks.model.loginsignup.intractor.otp.OTPIntractorImpl;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;

public class OTPPresenterImpl implements OTPPresenter, OTPIntractor.OnOTPVerificationCompleted {

    OTPRecieverView mView;

    public OTPPresenterImpl(OTPRecieverView view) {
        mView = view;
    }

    @Override
    public void verifyOTP(OTPData otpData) {
        new OTPIntractorImpl().verifyOTP(otpData, this);
    }

    @Override
    public void otpVerificationSuccessful() {
        mView.setVerificationSuccessful();
    }

    @Override
    public void otpVerificationFailed() {
        mView.setVerficationFailed();
    }
}
