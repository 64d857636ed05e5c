/*
 * Contract for checking login credentials and detaching from the view.
 */
package com.dalrevio.ebooks.presenter.loginsignup.login;

public interface LoginQueryPresenter {
    void validateCredentials(String username, String password);
    void onDestroy();

}
