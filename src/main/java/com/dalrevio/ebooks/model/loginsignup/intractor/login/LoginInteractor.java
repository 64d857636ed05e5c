/*
 * Declares the login contract: a username-and-password login and a social login, each reporting
 * its outcome only through callbacks on its own listener interface, so callers get field errors,
 * success with an AuthID, or a failure reason code.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.login;

import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;

public interface LoginInteractor {
    public interface OnLoginFinishedListener {

        public void onUserNameEmpty();

        public void onUsernameError();

        public void onPasswordEmpty();

        public void onPasswordError();

        public void onSuccess(AuthID authID);

        public void setCurrentUser(User user);

        void onLoginFailed(int reason);

        public static final int REASON_UNKOWN_=1;
        public static final int REASON_NETWORK_ERROR=2;
        public static final int REASON_USER_DISAGREED=3;

    }

    /**
     * The type argument is meant to be one of the LOGIN_TYPE constants below.
     */
    public void login(int type,User user,onSocialLoginFinishedListener loginFinishedListener);

    public void login(String username, String password, OnLoginFinishedListener loginFinishedListener);

    /**
     * Sign-up also compares its loginType argument against these two values.
     */
    public static final int LOGIN_TYPE_GOOGLE=10;
    public static final int LOGIN_TYPE_FACEBOOK=20;
    public static interface onSocialLoginFinishedListener {
        void onLoginFailed(int reason);

        void onSuccess(AuthID authID);

        void setCurrentUser(User user);
    }
}
