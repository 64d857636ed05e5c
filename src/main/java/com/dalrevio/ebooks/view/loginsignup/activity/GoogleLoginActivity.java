package com.dalrevio.ebooks.view.loginsignup.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.loginsignup.SocialLoginView;

/**
 * Activity class which is displays the Google login screen to the user.
 */
public class GoogleLoginActivity extends EBookBaseActivity {


    GoogleApiClient mGoogleApiClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before the sign-in intent is requested, because that call reads
        // it.
        initializeGoogleLogin();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The progress bar stays up until onActivityResult hides it.
        showProgressBar(getResources().getString(R.string.fetching_info));
        startActivityForResult(signInIntent, SocialLoginView.GOOGLE_LOGIN_REQUEST_CODE);
    }

    /**
     * Initialize the Building Blocks of  the Google Login for the Email ID and the profile.
     */
    private void initializeGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(GoogleLoginActivity.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Receives the Google sign-in result and sends it back to the caller who initiated the call.
     *
     * @param requestCode Request Code which was sent when starting the sign-in.
     * @param resultCode  return Code after getting login information.
     * @param data        Intent data containing the sign-in result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideProgressBar();
        // With no data (sign-in cancelled) no result is set, so the caller sees the default result
        // code.
        if (data == null) {
            finish();
            return;
        }
        if (requestCode == SocialLoginView.GOOGLE_LOGIN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            User user = handleSignInResult(result);
            if (user != null) {
                Intent intent = new Intent();
                intent.putExtra("user", user);
                // The user goes back to the caller under the "user" extra, together with the OK
                // code.
                setResult(SocialLoginView.GOOGLE_LOGIN_RESPONSE_OK, intent);
            } else {
                setResult(SocialLoginView.GOOGLE_LOGIN_RESPONSE_FAILS);
            }
            finish();
        }
    }


    /**
     * Initialize the  user with the Google login credential to create the Account
     *
     * @param result GoogleResult containing the Google User credential
     * @return the user, or null if the sign-in failed
     */
    private User handleSignInResult(GoogleSignInResult result) {
        // Stays null on failure; onActivityResult turns that into GOOGLE_LOGIN_RESPONSE_FAILS.
        User user = null;
        if (result.isSuccess()) {
            user = new User();
            GoogleSignInAccount acct = result.getSignInAccount();
            user.setmAccountID(acct.getId());
            user.setmName(acct.getDisplayName());
            // The address comes from the signed-in Google account, so it is marked verified
            // without a separate check.
            user.setEmailVerified(true);
            user.setmEmail(acct.getEmail());

            // Accounts without a profile photo leave the photo URL unset.
            if (acct.getPhotoUrl() != null) {
                user.setmPhotoURL(acct.getPhotoUrl().toString());
            }
        }
        return user;
    }
}
