/*
 * Contract for handling the reset-password button on its screen.
 */
package com.dalrevio.ebooks.presenter.changepass;

public interface ResetPasswordPresenter {

    void onResetPasswordClick();
}
