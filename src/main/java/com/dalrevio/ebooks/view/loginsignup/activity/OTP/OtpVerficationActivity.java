/*
 * The layout is bound, the OTPData arrives in the intent, and OK stays disabled until something
 * other than spaces is typed. Submitting trims the entry into the OTPData, shows the progress
 * dialog and asks the presenter to verify it. Either callback hides the dialog, sets the result
 * code and finishes.
 */
package com.dalrevio.ebooks.view.loginsignup.activity.OTP;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.presenter.loginsignup.otp.OTPPresenter;
import com.dalrevio.ebooks.presenter.loginsignup.otp.OTPPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

import butterknife.ButterKnife;

/**
 * Asks for the OTP sent to the contact in the "otp_data" extra and returns
 * RESPONSE_OTP_VERIFICATION_OK or RESPONSE_OTP_VERIFICATION_FAIL.
 */
public class OtpVerficationActivity extends EBookBaseActivity implements OTPRecieverView {

    EditText edtxtOTP;

    Button mBtnOk;

    OTPData mOTPData;

    OTPPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        // The extra must be present, because submitOTP writes the code into this object.
        mOTPData = (OTPData) getIntent().getSerializableExtra("otp_data");
        mPresenter = new OTPPresenterImpl(this);
        mBtnOk.setEnabled(false);
    }

    void onTextChanged(CharSequence text) {
        mBtnOk.setEnabled(text.toString().trim().length() > 0);
    }

    void submitOTP() {
        // Spaces around the code are dropped, matching the check that enables the button.
        mOTPData.setmOTP(edtxtOTP.getText().toString().trim());
        showProgressBar();
        mPresenter.verifyOTP(mOTPData);
    }

    @Override
    public void setVerificationSuccessful() {
        hideProgressBar();
        setResult(RESPONSE_OTP_VERIFICATION_OK);
        finish();
    }

    @Override
    public void setVerficationFailed() {
        hideProgressBar();
        setResult(RESPONSE_OTP_VERIFICATION_FAIL);
        finish();
    }
}
