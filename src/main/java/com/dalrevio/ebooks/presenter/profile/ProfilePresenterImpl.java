/*
 * Fetches the user's profile for a view. It shows progress and asks a new ProfileIntractorImpl for
 * the profile, with this presenter as the callback. It then hides progress and passes either the
 * User or a failure signal to the view.
 */
package com.dalrevio.ebooks.presenter.profile;

import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.profile.ProfileIntractor;
import com.dalrevio.ebooks.model.profile.ProfileIntractorImpl;
import com.dalrevio.ebooks.view.profile.ProfileView;

/**
 * Default profile presenter implementation
 */
public class ProfilePresenterImpl implements ProfilePresenter, ProfileIntractor.OnProfileSynced {

    ProfileView mView;

    public ProfilePresenterImpl(ProfileView profileView)
    {
        this.mView = profileView ;
    }

    @Override
    public void getUserProfile() {

        mView.showProgress();
        // No reference to the interactor is kept once the request is made.
        ProfileIntractorImpl profileIntractor = new ProfileIntractorImpl();
        profileIntractor.getProfile(this);
    }

    @Override
    public void onProfileSyncSuccessfully(User user) {

        mView.hideProgress();
        mView.onProfileSyncedSuccessfully(user);
    }

    @Override
    public void onProfileSyncFailed() {

        mView.hideProgress();
        mView.onProfileSyncFailed();
    }
}
