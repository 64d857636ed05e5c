/*
 * Callbacks a sign-out presenter uses to show progress and report the result.
 */
package com.dalrevio.ebooks.view.profile;

public interface SignOutView {

    void showProgress();

    void hideProgress();
    void setSignOutSuccessfull();
    void setSignOutFailed();

}
