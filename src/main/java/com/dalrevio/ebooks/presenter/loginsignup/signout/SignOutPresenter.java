/*
 * Declares the one sign-out action a sign-out screen triggers.
 */
package com.dalrevio.ebooks.presenter.loginsignup.signout;

public interface SignOutPresenter {

    void signOut();
}
