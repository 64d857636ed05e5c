/*
 * Social login screens share the login callbacks plus the request and result codes that the Google
 * and Facebook login activities use to report back.
 */
package com.dalrevio.ebooks.view.loginsignup;

public interface SocialLoginView extends LoginView {

    int GOOGLE_LOGIN_REQUEST_CODE = 10;
    int GOOGLE_LOGIN_RESPONSE_OK = 11;
    int GOOGLE_LOGIN_RESPONSE_FAILS = 12;

    int FACEBOOK_LOGIN_REQUEST_CODE = 21;
    int FACEBOOK_LOGIN_RESPONSE_OK = 22;
    int FACEBOOK_LOGIN_RESPONSE_FAILS = 23;
}
