/*
 * Declares starting verification of a mobile number.
 */
package com.dalrevio.ebooks.presenter.profile;

/**
 * Mobile verification presenter
 */

public interface MobileVerificationPresenter {

    void verifyMobileNo(String mobileNo);
}
