/*
 * Base for login fragments that shows and hides the progress bar through the base fragment. Each
 * subclass must supply its own message for a failed login. After a successful login it opens the
 * class book list.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment;

import android.content.Intent;

import com.dalrevio.ebooks.view.EBookBaseFragment;
import com.dalrevio.ebooks.view.loginsignup.LoginView;
import com.dalrevio.ebooks.view.seller.classes.ClassBookListActivity;

public abstract class LoginFragment extends EBookBaseFragment implements LoginView {

    public LoginFragment() {
        super();
    }

    @Override
    public void showProgressing() {
        showProgressBar();
    }

    @Override
    public void hideProgressing() {
        hideProgressBar();
    }


    public abstract void setLoginFailed(String message);

    /**
     * Starts the new activity without finishing the current one, so Back returns to the login
     * screen.
     */
    @Override
    public void navigateToHome() {
        getActivity().startActivity(new Intent(getActivity(), ClassBookListActivity.class));


    }


}
