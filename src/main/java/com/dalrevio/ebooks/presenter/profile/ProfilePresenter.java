package com.dalrevio.ebooks.presenter.profile;

/**
 * Default profile presenter
 */

public interface ProfilePresenter {

    /**
     * Fetches the user profile and passes the result to the view.
     */
    void getUserProfile();
}
