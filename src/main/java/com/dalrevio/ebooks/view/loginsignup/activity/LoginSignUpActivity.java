/*
 * Hosts the email login and sign-up fragments in one container and switches between them from the
 * options menu. mScreenType is the shared state: it picks the fragment, the title, the menu
 * resource, and the value sent to the Google and Facebook fragments declared in the layout.
 * Switching clears the menu, updates the state and title, notifies both social fragments, swaps
 * the fragment, then invalidates the menu so onPrepareOptionsMenu inflates the matching one. It
 * also requests runtime permissions and records the result in isSMSReadPermission.
 */
package com.dalrevio.ebooks.view.loginsignup.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.loginsignup.fragment.login.LoginFragment;
import com.dalrevio.ebooks.view.loginsignup.fragment.signup.SignUpFragment;

/**
 * Login Screen Activity which is act as a base layer for all the fragment including the
 * Email ID field, F/G Login Button or the TextView.
 */
public class LoginSignUpActivity extends EBookBaseActivity {


    /**
     * Interface which should be implemented by the FaceBook and Google LoginButton Fragment as
     * they are restart in the case the Screen type is changeed.
     */
    public interface OnScreenChangeListener {
        /**
         * Screen type values shared with the social fragments through onScreenTypeChange.
         */
        int SCREEN_TYPE_LOGIN = 1;
        int SCREEN_TYPE_SIGNUP = 2;

        void onScreenTypeChange(int screenType);
    }

    /**
     * Starts on login, so onCreate shows the login fragment and onPrepareOptionsMenu inflates
     * menu_login.
     */
    int mScreenType = OnScreenChangeListener.SCREEN_TYPE_LOGIN;

    /**
     * Both fragments are created once in onCreate and reused, so switching back reattaches the
     * same instance.
     */
    Fragment mLoginFragment;
    Fragment mSignUpFragment;
    OnScreenChangeListener mFaceBookLoginFragment;
    OnScreenChangeListener mGoogleLoginFragment;

    Menu mMenu;

    private boolean isSMSReadPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.login_title));

        mSignUpFragment = new SignUpFragment();
        mLoginFragment = new LoginFragment();

        // The layout must contain both fragments and they must implement OnScreenChangeListener,
        // since the cast fails otherwise and setScreenType calls both of them unconditionally.
        mGoogleLoginFragment = (OnScreenChangeListener) getSupportFragmentManager().findFragmentById(R.id.login_fragment_google);
        mFaceBookLoginFragment = (OnScreenChangeListener) getSupportFragmentManager().findFragmentById(R.id.login_fragment_facebook);

        replaceFragment();
        setmToolbar(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // inflate appends items, so the menu is cleared first to avoid duplicates when it is
        // rebuilt.
        mMenu = menu;
        mMenu.clear();
        setMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Relies on mMenu having been set by an earlier onPrepareOptionsMenu.
        mMenu.clear();
        switch (item.getItemId()) {
            case R.id.menu_itm_login:
                onLoginPress();
                break;
            case R.id.menu_itm_signup:
                onSignUpPress();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Triggers onPrepareOptionsMenu, which inflates the menu for the new type; from login,
        // choosing sign-up sets type 2 and shows menu_signup.
        invalidateOptionsMenu();
        return true;
    }

    private void onLoginPress() {
        mMenu.clear();
        mScreenType = OnScreenChangeListener.SCREEN_TYPE_LOGIN;
        setScreenType(mScreenType);
        replaceFragment();
    }

    private void onSignUpPress() {
        mMenu.clear();
        mScreenType = OnScreenChangeListener.SCREEN_TYPE_SIGNUP;
        setScreenType(mScreenType);
        replaceFragment();
    }


    private void setMenu() {
        // Any other screen type leaves the menu empty.
        if (mScreenType == OnScreenChangeListener.SCREEN_TYPE_LOGIN) {
            getMenuInflater().inflate(R.menu.menu_login, mMenu);
        } else if (mScreenType == OnScreenChangeListener.SCREEN_TYPE_SIGNUP) {
            getMenuInflater().inflate(R.menu.menu_signup, mMenu);
        }
    }

    /**
     * The title follows the argument, but the listeners receive the field, so callers assign
     * mScreenType first, as onLoginPress and onSignUpPress do.
     */
    public void setScreenType(int screenType) {
        if (screenType == OnScreenChangeListener.SCREEN_TYPE_LOGIN) {
            setTitle(getString(R.string.login_title));
        } else if (screenType == OnScreenChangeListener.SCREEN_TYPE_SIGNUP) {
            setTitle(getString(R.string.signup_title));
        }
        mGoogleLoginFragment.onScreenTypeChange(mScreenType);
        mFaceBookLoginFragment.onScreenTypeChange(mScreenType);
    }

    private void replaceFragment() {
        Fragment fragment = null;
        if (mScreenType == OnScreenChangeListener.SCREEN_TYPE_LOGIN) {
            fragment = mLoginFragment;
        } else if (mScreenType == OnScreenChangeListener.SCREEN_TYPE_SIGNUP) {
            fragment = mSignUpFragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_email_login_signup, fragment);
        // commit is asynchronous; the fragment swap happens on a later pass of the main thread.
        transaction.commit();
    }

    /**
     * Below Android M, permissions are granted at install time, so true is returned without a
     * check. On M and later, a missing permission starts a request with code 1 and returns false;
     * the answer arrives later in onRequestPermissionsResult.
     */
    public boolean getPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request made in getPermission.
            case 1: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission granted
                    setReadPermission(true);
                } else {
                    //Permission was denied
                    setReadPermission(false);
                    Toast.makeText(this, "We will not be able to download book", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Only stores the flag; nothing here reads it.
     */
    public void setReadPermission(boolean readPermission) {
        isSMSReadPermission = readPermission;
    }
}
