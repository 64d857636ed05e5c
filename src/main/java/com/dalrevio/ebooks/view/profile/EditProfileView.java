/*
 * Callbacks a profile-update presenter uses to drive the edit profile screen.
 */
package com.dalrevio.ebooks.view.profile;

public interface EditProfileView {
    public void setProfileUpatedSuccessfully();
    public void showProgress();
    public void hideProgress();
    void setProfileUpdateFailed();
}
