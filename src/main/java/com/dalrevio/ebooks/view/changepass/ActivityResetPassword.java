/*
 * Shows a reset-password form for the mobile number passed in the intent. On click it creates a
 * ResetPasswordPresenterImpl, which pulls the inputs through this view's getters and reports back
 * through the IResetPasswordView callbacks. Field errors focus the field. Other errors and a
 * mismatch show a Snackbar. Success shows a dialog whose positive button closes the activity.
 */
package com.dalrevio.ebooks.view.changepass;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.presenter.changepass.ResetPasswordPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

public class ActivityResetPassword extends EBookBaseActivity implements IResetPasswordView {

    EditText mNewPassword;
    EditText mConfirmPassword;
    /**
     * Read from the "mobile_no" extra; it is null if the launching intent did not supply it.
     */
    String mMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        setmToolbar();
        mMobileNo = getIntent().getStringExtra("mobile_no");
        setTitle(getString(R.string.titile_activity_reset_password));
    }

    @Override
    public void showProgress() {
        // The message is used only if the base class creates a new dialog.
        showProgressBar("Setting Password");
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public String getNewPassword() {
        return mNewPassword.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return mConfirmPassword.getText().toString();
    }

    @Override
    public String getMobileNo() {
        return mMobileNo;
    }

    @Override
    public void setNewPasswordEmpty() {
        mNewPassword.setError(String.format(getString(R.string.username_error), getString(R.string.newpassword)));
        mNewPassword.requestFocus();
    }

    @Override
    public void setConfirmNewPasswordEmpty() {
        mConfirmPassword.setError(String.format(getString(R.string.username_error), getString(R.string.reenterpassword)));
        mConfirmPassword.requestFocus();
    }

    @Override
    public void setNewConfirmPasswordMatchFail() {
        Snackbar.make(mNewPassword, String.format(getString(R.string.password_not_match)), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPasswordChangeSuccess() {
        // The dialog is not marked non-cancelable, so it can be dismissed without finishing the
        // activity.
        new AlertDialog.Builder(ActivityResetPassword.this)
                .setTitle("OneSS")
                .setMessage("Password Reset Successfully")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityResetPassword.this.finish();
                    }
                })
                .show();
    }

    @Override
    public void showError(String message) {
        Snackbar.make(mNewPassword, message, Snackbar.LENGTH_LONG).show();
    }

    public void onResetClick() {
        // A new presenter is built on every click, so no presenter state carries over between
        // attempts.
        new ResetPasswordPresenterImpl(this).onResetPasswordClick();
    }
}
