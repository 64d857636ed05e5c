/*
 * Declares starting verification of an email address.
 */
package com.dalrevio.ebooks.presenter.profile;

/**
 * Email verification presenter
 */

public interface EmailVerificationPresenter {

    void verifyEmailId(String email);

}
