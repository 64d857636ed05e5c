package com.dalrevio.ebooks.presenter.loginsignup.signup;

/**
 * Signup presenter
 */

public interface SignUpPresenter {

    void signup(final String emailId, final String mobile, final String password);

    /**
     * Drops the view and interactor, so later results are ignored.
     */
    void destroy();
}
