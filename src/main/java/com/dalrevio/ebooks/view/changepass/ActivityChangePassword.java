/*
 * Shows a change-password form that passes the raw text of three fields to
 * ChangePasswordPresenterImpl and reacts to its callbacks. Validation failures mark a field with
 * an error and focus it. A mismatch, success or failure shows a Snackbar. The three fields and the
 * click handler are wired by ActivityChangePassword_ViewBinding.
 */
package com.dalrevio.ebooks.view.changepass;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.presenter.changepass.ChangePasswordPresenter;
import com.dalrevio.ebooks.presenter.changepass.ChangePasswordPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

public class ActivityChangePassword extends EBookBaseActivity implements ChangePasswordView {


    /**
     * Set by the view binding during ButterKnife.bind and nulled by its unbind, so it is valid
     * only between those calls.
     */
    EditText mOldPassword;
    EditText mNewPassword;
    EditText mRePassword;
    ChangePasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView because the binding looks up views by id in that layout.
        ButterKnife.bind(this);
        setmToolbar();
        setTitle("Change OneSS Password");
        // The presenter receives this activity as its ChangePasswordView for reporting results.
        mPresenter = new ChangePasswordPresenterImpl(this);
    }

    /**
     * Called from the update_password button's click listener; sends untrimmed text and leaves all
     * checks to the presenter.
     */
    public void onUpdatePassword() {
        String oldPass = mOldPassword.getText().toString();
        String newPass = mNewPassword.getText().toString();
        String reNewPass = mRePassword.getText().toString();
        mPresenter.changePassword(oldPass, newPass, reNewPass);
    }

    @Override
    public void setOldPasswordMatchFail() {
        Snackbar.make(mNewPassword, String.format(getString(R.string.old_password_not_match)), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setOldPasswordEmpty() {
        mOldPassword.setError(String.format(getString(R.string.username_error), getString(R.string.oldpassword)));
        mOldPassword.requestFocus();
    }

    @Override
    public void setNewPasswordEmpty() {
        mNewPassword.setError(String.format(getString(R.string.username_error), getString(R.string.newpassword)));
        mNewPassword.requestFocus();
    }

    @Override
    public void setreNewPasswordEmpty() {
        mRePassword.setError(String.format(getString(R.string.username_error), getString(R.string.reenterpassword)));
        mRePassword.requestFocus();
    }

    @Override
    public void setNewRePasswordMatchFail() {
        Snackbar.make(mNewPassword, String.format(getString(R.string.password_not_match)), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPasswordChangeSuccess() {
        Snackbar.make(mNewPassword, String.format(getString(R.string.password_change_success)), Snackbar.LENGTH_LONG).show();
        // Clearing all three fields after success keeps a second click from resending the old
        // values; focus goes back to the first field.
        mRePassword.setText("");
        mNewPassword.setText("");
        mOldPassword.requestFocus();
        mOldPassword.setText("");
    }

    @Override
    public void setPasswordChangeFailed() {
        Snackbar.make(mNewPassword, getString(R.string.updatefailed), Snackbar.LENGTH_LONG).show();
    }
}
