/*
 * Runs the forgot-password screen, where the user enters a mobile number and the presenter created
 * in onCreate validates it, drives progress and asks for OTP verification through the
 * IForgotPasswordView callbacks. When the presenter calls showOtpVerificationDialog, the number is
 * wrapped in OTPData and the OTP activity is started for a result. onActivityResult then opens
 * password reset, stays for a retry, or closes. The number is read from the EditText each time, so
 * the value sent to reset is whatever the field holds when the result arrives.
 */
package com.dalrevio.ebooks.view.loginsignup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.presenter.loginsignup.login.ForgotPasswordPresenterImpl;
import com.dalrevio.ebooks.presenter.loginsignup.login.IForgotPasswordPresenter;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.changepass.ActivityResetPassword;
import com.dalrevio.ebooks.view.loginsignup.IForgotPasswordView;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;

public class ForgotPasswordActivity extends EBookBaseActivity implements IForgotPasswordView {

    @BindView(R.id.text_input_layout_mobile_no)
    TextInputLayout mTxtInputLayoutMobileNo;
    @BindView(R.id.edt_mobile_no)
    EditText mEdtMobileNo;

    /**
     * Null until onCreate runs, so focus and click handlers must not fire before that.
     */
    IForgotPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Fills the @BindView fields and wires the focus and click handlers; every view callback
        // below depends on this having run.
        ButterKnife.bind(this);
        setmToolbar();
        setTitle(getString(R.string.title_activity_forget_password));
        mPresenter = new ForgotPasswordPresenterImpl(this);
    }


    @OnFocusChange(R.id.edt_mobile_no)
    public void onMobileFocusChange(boolean isFocus) {
        // Only gaining focus is reported; losing focus triggers nothing.
        if (isFocus) {
            mPresenter.onMobileFocus();
        }
    }

    @Override
    public String getMobileNumber() {
        // Read live on each call rather than cached, so it also supplies the number to
        // onActivityResult.
        return mEdtMobileNo.getText().toString();
    }

    @Override
    public void setMobileEmpty() {
        // The username_error template is filled with the mobile-number label, so one message
        // format serves several fields.
        mTxtInputLayoutMobileNo.setError(String.format(getString(R.string.username_error), getString(R.string.mobile_no)));
    }

    @Override
    public void setMobileErrorState(boolean status) {
        // Passing false hides any error text set earlier on the layout.
        mTxtInputLayoutMobileNo.setErrorEnabled(status);
    }

    @Override
    public void setMobileError(String errorText) {
        mTxtInputLayoutMobileNo.setError(errorText);
    }

    @Override
    public void showOtpVerificationDialog() {
        OTPData otpData = new OTPData();
        // The verification screen receives the number and the source type "phone" inside one
        // OTPData extra.
        otpData.setmVerifiedId(mEdtMobileNo.getText().toString());
        otpData.setSource("phone");
        Intent intent = new Intent(ForgotPasswordActivity.this, OtpVerficationActivity.class);
        intent.putExtra("otp_data", otpData);
        // The request code is the one matched in onActivityResult.
        startActivityForResult(intent, OTPRecieverView.REQUEST_OTP_VERIFICATION);
    }

    @Override
    public void showProgress() {
        // The progress text is a fixed literal, not a string resource.
        showProgressBar("Generating OTP");
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @OnClick(R.id.btn_proceed)
    void onProceedClick() {
        // The presenter checks the number and has the OTP sent before verification starts.
        mPresenter.onProceedClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 opens password reset with the same number; result 4 shows an OTP mismatch
        // message and keeps this screen for another try; any other result for request 1 finishes
        // this screen.
        if (requestCode == OTPRecieverView.REQUEST_OTP_VERIFICATION) {
            if (resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_OK) {
                Intent intent = new Intent(this, ActivityResetPassword.class);
                // The reset screen is keyed by the number currently in the field.
                intent.putExtra("mobile_no", getMobileNumber());
                startActivity(intent);
            } else if (resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_FAIL) {
                Snackbar.make(mEdtMobileNo, String.format(getString(R.string.otp_not_match)), Snackbar.LENGTH_LONG).show();
                return;
            }
            // Reached after starting the reset screen and for any result code other than the two
            // handled above.
            finish();
        }
    }
}
