package com.dalrevio.ebooks.presenter.loginsignup.signup;

/**
 * Social signup presenter
 */

public interface ISocialSignUpPresenter {

    void onSignUpClicked() ;

    void onSignUpStart();

    /**
     * Called when the screen goes away, so the presenter can drop its view.
     */
    void onSignUpDestroy();
}
