/*
 * Declares profile updating, which sends a User and reports success or failure.
 */
package com.dalrevio.ebooks.model.profile;

import com.dalrevio.ebooks.model.bean.User;

public interface EditProfileIntractor {
    public interface onProfileUpateCompleted{
        void setProfileUpdatedSuccessfully();
        void setProfileUpdatedFailed();
    }
    public void updateProfile(onProfileUpateCompleted onProfileUpateCompleted,User user);
}
