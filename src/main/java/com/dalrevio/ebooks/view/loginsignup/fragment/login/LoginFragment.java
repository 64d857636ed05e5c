/*
 * Runs the email/password login screen and hands the entered text to a login presenter, which
 * calls back into this fragment through the EmailLoginView methods. onCreate builds the presenter
 * before onCreateView inflates the layout and binds the views, so the fields and the presenter
 * both exist once clicks can arrive. The binding class fills the view fields and routes button
 * clicks to onLoginClick and onForgetPassword. On success the presenter calls setAuthID and
 * navigateToHome, which store the session and user in the application and in storage, then close
 * the screen.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.presenter.loginsignup.login.LoginQueryPresenter;
import com.dalrevio.ebooks.presenter.loginsignup.login.LoginQueryPresenterImpl;
import com.dalrevio.ebooks.session.SessionManager;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseFragment;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.EmailLoginView;
import com.dalrevio.ebooks.view.loginsignup.activity.ForgotPasswordActivity;

public class LoginFragment extends EBookBaseFragment implements EmailLoginView {

    // Views are bound by LoginFragment_ViewBinding
    EditText mEditUserName;
    EditText mEditPassword;
    TextInputLayout mTextInputLayoutUserName;
    TextInputLayout mTextInputLayoutPassword;

    Menu mMenu;
    /**
     * Null until onCreate and released in onDestroy; onLoginClick relies on it being set by then.
     */
    LoginQueryPresenter mLoginPresenter = null;
    /**
     * Filled only by navigateToHome.
     */
    User mUser;

    public LoginFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_email_login,
                container, false);
        // Must follow the inflate and come before the listeners below, which would otherwise touch
        // null fields.
        ButterKnife.bind(this,view);



        // Gaining focus hides an error left from an earlier attempt; losing focus changes nothing.
        mEditUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mTextInputLayoutUserName.setErrorEnabled(false);
                }
            }
        });
        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mTextInputLayoutPassword.setErrorEnabled(false);
                }
            }
        });
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment lifecycle, so the presenter exists before any
        // click can reach it.
        mLoginPresenter = new LoginQueryPresenterImpl(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void setUsernameError() {
        // One message covers both fields: the two labels joined by a slash fill the format
        // argument of R.string.invalid, anchored to the user name field.
        Snackbar.make(mEditUserName,String.format(getString(R.string.invalid),
                getString(R.string.username)+ "/" +getString(R.string.password)),Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPasswordError() {

    }

    @Override
    public void setLoginFailed(int errorCode) {
    }

    @Override
    public void setPasswordEmpty() {
        // Shown on the password layout until that field regains focus or the presenter disables
        // the error.
        mTextInputLayoutPassword.setError(String.format(getString(R.string.username_error),
                getString(R.string.password)));
    }

    @Override
    public void setUserNameEmpty() {
        mTextInputLayoutUserName.setError(String.format(getString(R.string.username_error),
                getString(R.string.username)));
    }

    @Override
    public void setEnablePasswordError(boolean isError) {
        // Passing false also hides any error text already on the layout.
        mTextInputLayoutPassword.setErrorEnabled(isError);
    }

    @Override
    public void setEnableUsernameError(boolean isError) {
        mTextInputLayoutUserName.setErrorEnabled(isError);
    }

    @Override
    public void showProgressing() {
        showProgress();

    }

    @Override
    public void hideProgressing() {
        hideProgress();

    }

    @Override
    public void navigateToHome() {
        // Builds a local user from the entered user name
        mUser = new User();
        // Read at callback time, so text edited after the click is what gets stored.
        final String userName = mEditUserName.getText().toString();
        mUser.setmContactNo(userName);
        mUser.setmEmail(!userName.contains("@") ? userName+ "@mail.example" : userName);
        mUser.setmFirstName("OneSS");
        mUser.setmLastName("Student");
        Ebooks.getApplication().setUser(mUser);
        // A failed save is only printed, so login still proceeds with the in-memory user.
        try {
            UserManager manager = new UserManager(getContext());
            manager.saveUser(mUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(getContext(), "Logged in successfully!", Toast.LENGTH_SHORT).show();
        // Null when detached. A task root has no screen beneath it, so the dashboard is started
        // first; otherwise finishing reveals the screen below.
        if (getActivity() != null) {
            if (getActivity().isTaskRoot()) {
                getActivity().startActivity(new Intent(getActivity(), DashBoard.class));
            }
            getActivity().finish();
        }
    }

    @Override
    public void setAuthID(final AuthID authId) {
        Ebooks.getApplication().setAuthId(authId);
        final SessionManager sessionManager = new SessionManager(getContext());
        // Kept both in the application and in storage through SessionManager.
        sessionManager.saveSessionId(authId);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLoginPresenter.onDestroy();
    }

    /**
     * Sends the raw, untrimmed text; all checks are left to the presenter.
     */
    void onLoginClick(){
        final String password = mEditPassword.getText().toString();
        final String userName = mEditUserName.getText().toString();
        mLoginPresenter.validateCredentials(userName,password);
    }

    void onForgetPassword(){
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }
}
