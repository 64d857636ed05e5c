/*
 * Callbacks every login screen supplies: going home, receiving the auth ID, progress, and
 * reporting a failure by error code.
 */
package com.dalrevio.ebooks.view.loginsignup;

import com.dalrevio.ebooks.model.bean.AuthID;

public interface LoginView {

    void navigateToHome();

    void setAuthID(AuthID authID);

    void showProgressing();

    void hideProgressing();

    void setLoginFailed(int errorCode);

}
