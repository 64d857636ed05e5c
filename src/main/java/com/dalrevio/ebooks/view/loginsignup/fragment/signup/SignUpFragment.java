/*
 * Runs the sign-up form with mobile number, email and password fields, passing the entered text to
 * a sign-up presenter that reports back through the SignUpView methods. Validation callbacks mark
 * a field with an error and move focus there. On success, setSignUPSuccessful creates a local auth
 * id and user from the form, saves both, and closes the screen. verifyOTP opens the OTP screen for
 * a result, and onActivityResult maps its result codes to the MobileUpdationView callbacks.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.presenter.loginsignup.signup.SignUpPresenter;
import com.dalrevio.ebooks.presenter.loginsignup.signup.SignUpPresenterImpl;
import com.dalrevio.ebooks.presenter.profile.MobileVerificationPresenter;
import com.dalrevio.ebooks.session.SessionManager;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseFragment;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.SignUpView;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;
import com.dalrevio.ebooks.view.profile.MobileUpdationView;

public class SignUpFragment extends EBookBaseFragment implements SignUpView,MobileUpdationView {

    // Views are bound by SignUpFragment_ViewBinding
    EditText mMobileNo;
    EditText mEmailId;
    EditText mPassword;


    /**
     * Created in onCreate and released in onDestroy.
     */
    SignUpPresenter mSignPresenter = null;
    MobileVerificationPresenter mMobileVerificationPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up,
                container, false);
        // Fills the three field references and wires the sign-up button to onSignUpButtonClick.
        ButterKnife.bind(this,view);
        return view;

    }
    void onSignUpButtonClick(){
        // Arguments go in the order email, mobile, password, as untrimmed text.
        mSignPresenter.signup(mEmailId.getText().toString(),
                mMobileNo.getText().toString(),
                mPassword.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSignPresenter = new SignUpPresenterImpl(this);

    }

    @Override
    public void setEmailIdError() {
        // Each error setter also requests focus, so when several fire, the field reported last
        // holds the cursor.
        mEmailId.setError(String.format(getString(R.string.invalid),getString(R.string.prompt_email)));
        mEmailId.requestFocus();
    }

    @Override
    public void setPasswordError() {
        mPassword.setError(String.format(getString(R.string.invalid),getString(R.string.password)));
        mPassword.requestFocus();
    }

    @Override
    public void setMobileNoError() {
        mMobileNo.setError(String.format(getString(R.string.invalid),getString(R.string.mobile_no)));
        mMobileNo.requestFocus();

    }

    @Override
    public void setEmailIdEmpty() {

        // The empty-field variants reuse R.string.username_error, with the field label as its
        // argument.
        mEmailId.setError(String.format(getString(R.string.username_error),getString(R.string.prompt_email)));
        mEmailId.requestFocus();

    }

    @Override
    public void setMobileNoEmpty() {
        mMobileNo.setError(String.format(getString(R.string.username_error),getString(R.string.mobile_no)));
        mMobileNo.requestFocus();

    }

    @Override
    public void setPasswordEmpty() {
        mPassword.setError(String.format(getString(R.string.username_error),getString(R.string.password)));
        mPassword.requestFocus();

    }

    @Override
    public void setSignUpSignUpFailed(int errorCode) {
        // Only code -2 produces a message, shown as an existing user; any other code shows
        // nothing.
        if(errorCode == -2){
            Toast.makeText(getActivity(),"User Already Exist",Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void showProgressing() {
        String progressTitle = getResources().getString(R.string.fetching_info);
        showProgressBar(progressTitle);
    }

    @Override
    public void hideProgressing() {
        hideProgressBar();
    }

    @Override
    public void setSignUPSuccessful() {
        AuthID authID = new AuthID();
        // The token is "local_" plus the current millisecond time, for example "local_123456"; the
        // user id is the mobile text.
        authID.setoAuthId("local_"+System.currentTimeMillis());
        authID.setmUserId(mMobileNo.getText().toString());
        Ebooks.getApplication().setAuthId(authID);
        final SessionManager sessionManager = new SessionManager(getContext());
        // The session is saved before the user, and both are saved before navigation.
        sessionManager.saveSessionId(authID);
        User user = new User();
        user.setmContactNo(mMobileNo.getText().toString());
        user.setmEmail(mEmailId.getText().toString());
        user.setmFirstName("OneSS");
        user.setmLastName("User");
        Ebooks.getApplication().setUser(user);
        // This call has no try block, so an exception here skips the toast and the navigation.
        UserManager manager = new UserManager(getContext());
        manager.saveUser(user);
        Toast.makeText(getActivity(), "Sign up successful! Welcome to OneSS", Toast.LENGTH_SHORT).show();
        if (getActivity() != null) {
            // Starts the dashboard only when nothing sits below this activity; otherwise finishing
            // returns to the previous screen.
            if (getActivity().isTaskRoot()) {
                getActivity().startActivity(new Intent(getActivity(), DashBoard.class));
            }
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result codes come from the OTP verification screen
        if(requestCode == OTPRecieverView.REQUEST_OTP_VERIFICATION){
            if(resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_OK){
                setMobileVerificationSuccessfull();
            }else if(resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_FAIL){
                setMobileVerificationFailed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSignPresenter.destroy();
    }

    @Override
    public void verifyOTP() {
        final OTPData otpData = new OTPData();
        // putExtra needs OTPData to be Serializable or Parcelable; the OTP screen reads it under
        // "otp_data".
        otpData.setmVerifiedId(mMobileNo.getText().toString());
        otpData.setSource("phone");
        final Intent intent = new Intent(getActivity(), OtpVerficationActivity.class);
        intent.putExtra("otp_data", otpData);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, OTPRecieverView.REQUEST_OTP_VERIFICATION);
    }

    @Override
    public void setMobileVerificationSuccessfull() {
        Toast.makeText(getActivity(), "Contact Verified Please Login", Toast.LENGTH_LONG).show();


    }

    @Override
    public void setMobileNotValid() {

    }

    @Override
    public void setMobileVerificationFailed() {

    }
}
