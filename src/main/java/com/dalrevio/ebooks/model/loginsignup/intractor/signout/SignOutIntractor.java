/*
 * Declares sign-out, which reports through a listener whether the server ended the session.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.signout;

public interface SignOutIntractor {
    public interface onSignOut{
        void onSignOutSuccessfull();
        void onSignOutFailed();
    }
    public void signOut(onSignOut onSignOut);
}
