/*
 * Declares submitting an edited User for a profile update.
 */
package com.dalrevio.ebooks.presenter.profile;

import com.dalrevio.ebooks.model.bean.User;

/**
 * Edit profile presenter
 */

public interface EditProfilePresenter  {

    void updateProfile(final User user);
}
