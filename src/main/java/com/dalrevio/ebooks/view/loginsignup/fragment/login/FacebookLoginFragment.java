/*
 * Facebook login and sign-up screen. onCreateView binds the views and creates a login presenter
 * and a sign-up presenter, both using this fragment as their view. A login starts from the button
 * handler, which builds a User with fixed values, or from onActivityResult, which reads a User
 * from the returned extras. Either path stores the user in mUser and then passes it to the
 * presenter. When the presenter later calls setAuthID, the same mUser is saved, so mUser must be
 * set before that call.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginInteractor;
import com.dalrevio.ebooks.presenter.loginsignup.login.SocialLoginPresenter;
import com.dalrevio.ebooks.presenter.loginsignup.login.SocialLoginPresenterImpl;
import com.dalrevio.ebooks.presenter.loginsignup.signup.ISocialSignUpPresenter;
import com.dalrevio.ebooks.presenter.loginsignup.signup.SocialSignUpPresenterImpl;
import com.dalrevio.ebooks.session.SessionManager;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseFragment;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.ISocialSignUpView;
import com.dalrevio.ebooks.view.loginsignup.SocialLoginView;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;

public class FacebookLoginFragment extends EBookBaseFragment implements SocialLoginView, ISocialSignUpView, LoginSignUpActivity.OnScreenChangeListener {
    TextView mFacebookButton;
    SocialLoginPresenter mPresenter;
    User mUser;
    /**
     * Updated by onScreenTypeChange and read nowhere in this class.
     */
    int mScreenLoginType;
    ISocialSignUpPresenter mSignUpPresenter;

    public FacebookLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facebook_login, container, false);
        // Binding has to run before any use of mFacebookButton, because the binding sets that
        // field.
        ButterKnife.bind(this, view);
        mPresenter = new SocialLoginPresenterImpl(this);
        mSignUpPresenter = new SocialSignUpPresenterImpl(this);
        return view;
    }

    /**
     * The response code is ignored, so every failure shows the same text.
     */
    @Override
    public void setLoginFailed(int responseCode) {
        Toast.makeText(getActivity(), "Login Failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressing() {
    }

    @Override
    public void hideProgressing() {
        hideProgressBar();
    }

    /**
     * A new DashBoard is started only when this activity is the root of its task, so some screen
     * remains after finish. Otherwise finish simply returns to the activity below it. A detached
     * fragment does nothing.
     */
    @Override
    public void navigateToHome() {
        if (getActivity() != null) {
            if (getActivity().isTaskRoot()) {
                getActivity().startActivity(new Intent(getActivity(), DashBoard.class));
            }
            getActivity().finish();
        }
    }

    /**
     * The auth ID is stored in three places: the application object, the session store and the
     * user store. The user store receives whatever mUser holds at this point.
     */
    @Override
    public void setAuthID(AuthID authID) {
        Ebooks.getApplication().setAuthId(authID);
        SessionManager sessionManager = new SessionManager(getContext());
        sessionManager.saveSessionId(authID);
        UserManager userManager = new UserManager(getContext());
        userManager.saveUser(mUser);
    }

    /**
     * mUser is assigned before the presenter call, so setAuthID can save the same object later.
     * The toast appears right after the call, whatever its outcome.
     */
    void onFacebbokLogin() {
        mUser = new User();
        mUser.setmEmail("student@facebook.com");
        mUser.setmFirstName("Facebook");
        mUser.setmLastName("Student");
        mUser.setmContactNo("Facebook User");
        mPresenter.onFacebookLogin(mUser);

        Toast.makeText(getActivity(), "Logged in with Facebook!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the login and sign-up values change state. Any other value leaves both the field and
     * the button text as they were.
     */
    @Override
    public void onScreenTypeChange(int screenLoginType) {
        if (screenLoginType == SCREEN_TYPE_LOGIN) {
            mScreenLoginType = SCREEN_TYPE_LOGIN;
            mFacebookButton.setText(getResources().getString(R.string.facebook_button_login_text));
        } else if (screenLoginType == SCREEN_TYPE_SIGNUP) {
            mScreenLoginType = SCREEN_TYPE_SIGNUP;
            mFacebookButton.setText(getResources().getString(R.string.facebook_button_signup_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A wrong request code, a wrong result code or missing data is
        // ignored without any message.
        if (requestCode == FACEBOOK_LOGIN_REQUEST_CODE && resultCode == FACEBOOK_LOGIN_RESPONSE_OK && data != null) {
            Bundle bundle = data.getExtras();
            // Assumes the extras are not null and that the "user" entry is a User; if it is some
            // other type, the cast throws.
            User user = (User) bundle.get("user");
            mUser = user;
            mPresenter.onFacebookLogin(user);
        }
    }

    @Override
    public User getUserDetails() {
        return mUser;
    }

    @Override
    public int getSocialType() {
        return LoginInteractor.LOGIN_TYPE_FACEBOOK;
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void setErrorToast(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
