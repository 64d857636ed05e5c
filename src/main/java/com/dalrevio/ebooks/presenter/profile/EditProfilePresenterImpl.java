/*
 * Sends an edited User to the EditProfileIntractorImpl created in the constructor and reports the
 * outcome to the view. Progress is shown before the request and hidden in either the success or
 * the failure callback.
 */
package com.dalrevio.ebooks.presenter.profile;

import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.profile.EditProfileIntractor;
import com.dalrevio.ebooks.model.profile.EditProfileIntractorImpl;
import com.dalrevio.ebooks.view.profile.EditProfileView;

/**
 * Edit Profile presenter
 */

public class EditProfilePresenterImpl implements EditProfilePresenter, EditProfileIntractor.onProfileUpateCompleted {

    EditProfileIntractor mEditProfileIntractor = null ;
    EditProfileView      mEditProfileView ;

    public EditProfilePresenterImpl(final EditProfileView editProfilerView)
    {
        this.mEditProfileView = editProfilerView ;
        // One interactor is created per presenter and reused for every update.
        mEditProfileIntractor = new EditProfileIntractorImpl() ;
    }

    @Override
    public void setProfileUpdatedSuccessfully() {

        mEditProfileView.hideProgress();
        mEditProfileView.setProfileUpatedSuccessfully();
    }

    @Override
    public void setProfileUpdatedFailed() {

        mEditProfileView.hideProgress();
        mEditProfileView.setProfileUpdateFailed();
    }

    @Override
    public void updateProfile(User user) {
        mEditProfileView.showProgress();
        // Passes itself as the completion callback.
        mEditProfileIntractor.updateProfile(this, user);
    }
}
