/*
 * Callbacks for showing progress and receiving the result of a profile sync.
 */
package com.dalrevio.ebooks.view.profile;

import com.dalrevio.ebooks.model.bean.User;

public interface ProfileView {

    void showProgress();

    void hideProgress();
    void onProfileSyncedSuccessfully(User user);
    void onProfileSyncFailed();
}
