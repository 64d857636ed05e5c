/*
 * Contract for the forgot-password screen's proceed button and mobile-field focus.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

public interface IForgotPasswordPresenter {
    void onProceedClick();

    void onMobileFocus();
}
