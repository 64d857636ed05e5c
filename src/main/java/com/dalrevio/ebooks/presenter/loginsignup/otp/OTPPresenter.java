/*
 * Declares the single OTP verification entry point, which takes an OTPData bean.
 */
package com.dalrevio.ebooks.presenter.loginsignup.otp;

import com.dalrevio.ebooks.model.bean.OTPData;

/**
 * OTP verification presenter
 */

public interface OTPPresenter {

    void verifyOTP(OTPData otpData);
}
