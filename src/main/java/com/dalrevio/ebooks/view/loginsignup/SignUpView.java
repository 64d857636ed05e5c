/*
 * Callbacks a sign-up screen supplies for per-field empty and invalid errors on email, password
 * and mobile number, progress, and the final outcome.
 */
package com.dalrevio.ebooks.view.loginsignup;

public interface SignUpView {

    void setEmailIdEmpty();

    void setEmailIdError();

    void setPasswordEmpty();

    void setPasswordError();

    void setMobileNoEmpty();

    void setMobileNoError();

    void showProgressing();

    void hideProgressing();

    void setSignUpSignUpFailed(int errorCode);

    void setSignUPSuccessful();

}
