/*
 * Callbacks a social sign-up screen adds to social login, giving the presenter the collected user
 * details and social type, plus error toasts and progress.
 */
package com.dalrevio.ebooks.view.loginsignup;

import com.dalrevio.ebooks.model.bean.User;

public interface ISocialSignUpView extends SocialLoginView {

    User getUserDetails();

    void setErrorToast(String text);

    int getSocialType();

    void showProgress();

    void hideProgress();
}
