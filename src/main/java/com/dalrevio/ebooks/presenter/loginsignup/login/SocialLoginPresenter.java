/*
 * Contract for logging in with a Google or Facebook account.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

import com.dalrevio.ebooks.model.bean.User;

public interface SocialLoginPresenter {
    void onGoogleLogin(User user);

    void onFacebookLogin(User user);
}
