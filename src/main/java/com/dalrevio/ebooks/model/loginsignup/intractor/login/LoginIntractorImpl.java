/*
 * Completes login on the device without any server call. Each path builds an AuthID, makes a User
 * the application's current user, persists it through UserManager, and only then calls onSuccess,
 * so the listener already sees the stored user. Password login first checks for empty fields and
 * stops at the first empty one.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.login;

import android.text.TextUtils;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.session.UserManager;

public class LoginIntractorImpl implements LoginInteractor {

    @Override
    public void login(int type,User user,onSocialLoginFinishedListener loginFinishedListener) {
        performLocalSocialLogin(user, loginFinishedListener);
    }

    private void performLocalSocialLogin(User user, onSocialLoginFinishedListener listener) {
        AuthID authID = new AuthID();
        // The id is the prefix plus the current time in milliseconds, so two logins in the same
        // millisecond get the same id.
        authID.setoAuthId("social_" + System.currentTimeMillis());
        String userId = "social_user";
        // The user id falls back to "social_user" when there is no user or the user has no email.
        if (user != null && user.getmEmail() != null) userId = user.getmEmail();
        authID.setmUserId(userId);
        // With a null user nothing is stored, but onSuccess is still called.
        if (user != null) {
            Ebooks.getApplication().setUser(user);
            new UserManager(Ebooks.getApplication()).saveUser(user);
        }
        listener.onSuccess(authID);
    }

    @Override
    public void login(String username,String password,OnLoginFinishedListener listener) {
        // The username is checked before the password, so when both are empty only onUserNameEmpty
        // fires.
        if (TextUtils.isEmpty(username)) {
            listener.onUserNameEmpty();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            listener.onPasswordEmpty();
            return;
        }
        // The password is only checked for emptiness and is not used after that.
        performLocalLogin(username, listener);

    }

    private void performLocalLogin(String username, OnLoginFinishedListener listener) {
        AuthID authID = new AuthID();
        authID.setoAuthId("local_" + System.currentTimeMillis());
        authID.setmUserId(username);

        User user = new User();
        user.setmContactNo(username);
        if (!username.contains("@")) user.setmEmail(username + "@mail.example");
        else
            user.setmEmail(username);
        user.setmFirstName("Demo");
        user.setmLastName("Student");

        Ebooks.getApplication().setUser(user);
        new UserManager(Ebooks.getApplication()).saveUser(user);
        listener.onSuccess(authID);
    }
}
