/*
 * Shows the signed-in user's details and offers edit, password change and sign out. Every onResume
 * reloads the user through setDetails. It tries the application-wide user first, then the one
 * saved by UserManager, and as a last resort creates and saves a fixed sample user, so there is
 * always a user to display. Sign out goes through SignOutPresenterImpl, which reports back through
 * the SignOutView callbacks. On success the saved user, session, purchase list and application
 * state are wiped, and the app restarts at the dashboard in a new task.
 */
package com.dalrevio.ebooks.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.dbhandler.DataBaseHandler;
import com.dalrevio.ebooks.presenter.loginsignup.signout.SignOutPresenterImpl;
import com.dalrevio.ebooks.session.SessionManager;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.changepass.ActivityChangePassword;
import com.dalrevio.ebooks.view.home.DashBoard;

public class Profile extends EBookBaseActivity implements ProfileView, SignOutView {


    TextView mEditTextEmail;
    TextView mEditTextMobile;

    TextView mEditTextName;

    TextView mVerifiedTextMobile;
    TextView mVerifiedTextEmail;

    ImageView mOkIconMobile;
    ImageView mOkIconEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.profile));
        setmToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, makes changes from EditProfile appear when the
        // user comes back.
        setDetails();
    }

    private void setDetails()
    {
        /**
         * Check if user is available within global application.
         */
        User user = Ebooks.getApplication().getmUser();
        // The lookup order is application memory first, then stored preferences, then the sample
        // user.
        if (user == null) {

            /**
             * Check if user is available in shared preference.
             */
            user = new UserManager(this).getUser();
            if (user == null) {

                /**
                 * Create new dummy user, for testing.
                 */
                user = new User();
                user.setmFirstName("Demo");
                user.setmLastName("Student");
                user.setmEmail("student@demo.example");
                user.setmContactNo("9876543210");
                new UserManager(this).saveUser(user);
            }

            /**
             * Save user as a global data.
             */
            Ebooks.getApplication().setUser(user);


        }
        setUserView(user);
    }

    /**
     * A null email or contact number leaves the earlier text in place instead of blanking it. The
     * name is shown only when a first name is set, with the last name added after a space when
     * present.
     */
    public void setUserView(User user) {

        /**
         * Display the user information.
         */
        if (user.getmEmail() != null) {
            mEditTextEmail.setText(user.getmEmail());
        }

        if (user.getmContactNo() != null) {
            mEditTextMobile.setText(user.getmContactNo());
        }
        if (user.getmFirstName() != null) {
            String name = user.getmName();
            if (user.getmLastName() != null) {
                name = name + " " + user.getmLastName();
            }
            mEditTextName.setText(name);
        }
        // Both verified labels are always set one way or the other, so neither keeps stale text.
        if(user.isContactVerified())
        {

            mVerifiedTextMobile.setText(R.string.verified);
        }
        else
        {
            mVerifiedTextMobile.setText(R.string.unverified);
        }
        if(user.isEmailVerified())
        {

            mVerifiedTextEmail.setText(R.string.verified);
        }
        else
        {
            mVerifiedTextEmail.setText(R.string.unverified);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item opens EditProfile; the only items are those inflated from
        // menu_profile_edit.
        startActivity(new Intent(Profile.this,EditProfile.class));
        return true;
    }

    public void onChangePasswordClick()
    {
        startActivity(new Intent(Profile.this,ActivityChangePassword.class));
    }

    public void onSignOutClick() {
        new SignOutPresenterImpl(this).signOut();
    }


    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void onProfileSyncedSuccessfully(User user) {
        // Upadate the changes at all places and setUserViw.

        new UserManager(this).saveUser(user);
        Ebooks.getApplication().setUser(user);
        // setDetails then picks up the application copy stored just above and redraws the fields.
        setDetails();
    }

    @Override
    public void onProfileSyncFailed() {

    }

    @Override
    public void setSignOutSuccessfull() {
        /**
         * Clear user from shared preference.
         */
        new UserManager(this).clearUser();
        // Session, purchase list, application user and auth id are all cleared so nothing from the
        // old account remains.
        new SessionManager(this).clearSession();
        DataBaseHandler.getInstance().deletePurchaseList();
        Ebooks.getApplication().setUser(null);
        Ebooks.getApplication().setAuthId(null);
        Intent intent = new Intent(this, DashBoard.class);
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. Together they
        // drop the existing back stack, so Back cannot return to this profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void setSignOutFailed() {

        // Only a toast is shown; nothing is cleared and the user stays signed in.
        Toast.makeText(this, "Unable to Sign Out \n Server Connectivity Problem",Toast.LENGTH_LONG).show();
    }
}
