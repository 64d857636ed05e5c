/*
 * Declares fetching the user's profile from the server, delivered as a User or a failure.
 */
package com.dalrevio.ebooks.model.profile;

import com.dalrevio.ebooks.model.bean.User;

public interface ProfileIntractor {
    public interface OnProfileSynced{
        void onProfileSyncSuccessfully(User user);
        void onProfileSyncFailed();
    }
    public void getProfile(OnProfileSynced onProfileSynced);
}
