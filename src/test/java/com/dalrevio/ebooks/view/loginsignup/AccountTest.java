package com.dalrevio.ebooks.view.loginsignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.view.changepass.ActivityResetPassword;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.activity.ForgotPasswordActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.GoogleLoginActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.dalrevio.ebooks.view.loginsignup.fragment.signup.SignUpFragment;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.dalrevio.ebooks.ServerRule.waitFor;
import static com.dalrevio.ebooks.Views.menuItem;
import static com.dalrevio.ebooks.Views.next;
import static com.dalrevio.ebooks.Views.openForResult;
import static com.dalrevio.ebooks.Views.returnResult;
import static com.dalrevio.ebooks.Views.tap;
import static com.dalrevio.ebooks.Views.texts;
import static com.dalrevio.ebooks.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, from the home screen's floating menu, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Asserts the menu's Login item starts LoginSignUpActivity and returns that screen already set
     * up.
     */
    private static LoginSignUpActivity loginScreen() {
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        menuItem(home, "Login");
        return next(home, LoginSignUpActivity.class);
    }



    @Test
    public void loginKeepsTheUserAndSessionOverARestartAndEmptyFieldsShowErrors() {
        LoginSignUpActivity login = loginScreen();
        // With both fields empty, only the username error appears; the password is checked after
        // the username.
        tap(login, R.id.button_login);
        assertEquals("Please enter Username", ((TextInputLayout) login.findViewById(R.id.text_inputlayout_username)).getError());
        type(login, R.id.edit_text_username, "9876543210");
        tap(login, R.id.button_login);
        assertEquals("Please enter Password", ((TextInputLayout) login.findViewById(R.id.text_inputlayout_password)).getError());
        // A refused form must not leave a session behind.
        assertFalse(Ebooks.isLoggedIn());

        type(login, R.id.edit_text_password, "secret123");
        // There is no waitFor here: the session must already be set once the tap's posted work has
        // run.
        tap(login, R.id.button_login);
        assertTrue(Ebooks.isLoggedIn());
        assertTrue(login.isFinishing());

        // Clears the in-memory session and user, then reruns onCreate; being logged in again shows
        // onCreate restores both from what the login stored.
        Ebooks app = (Ebooks) RuntimeEnvironment.getApplication();
        app.setAuthId(null);
        app.setUser(null);
        app.onCreate();
        assertTrue(Ebooks.isLoggedIn());
        assertEquals("9876543210", Ebooks.getmUserId());
        assertEquals("9876543210", app.getmUser().getmContactNo());
    }

    @Test
    public void theMenuSwitchesToSignUpWhichSavesTheUserAndNeedsAMobileNumber() {
        LoginSignUpActivity login = loginScreen();
        // The idle lets the fragment swap to SignUpFragment finish before the title and button
        // labels are read.
        shadowOf(login).clickMenuItem(R.id.menu_itm_signup);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign Up", login.getTitle().toString());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container_email_login_signup) instanceof SignUpFragment);
        assertEquals("Sign up with Google", ((TextView) login.findViewById(R.id.google_login_button)).getText().toString());
        assertEquals("Sign up with Facebook", ((TextView) login.findViewById(R.id.facebook_button)).getText().toString());

        type(login, R.id.edt_email_id, "asha@mail.example");
        type(login, R.id.edt_password, "pass1234");
        tap(login, R.id.email_sign_in_button);
        // On this form the error sits on the EditText itself, not on a TextInputLayout as on the
        // login form.
        assertEquals("Please enter Mobile No", ((EditText) login.findViewById(R.id.edt_mobile_no)).getError().toString());

        type(login, R.id.edt_mobile_no, "9123456780");
        tap(login, R.id.email_sign_in_button);
        assertTrue(Ebooks.isLoggedIn());
        assertEquals("asha@mail.example", Ebooks.getApplication().getmUser().getmEmail());
        assertTrue(login.isFinishing());

        // A fresh screen starts in login mode; switching to sign-up and back must restore the
        // login title and labels.
        LoginSignUpActivity again = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        shadowOf(again).clickMenuItem(R.id.menu_itm_signup);
        shadowOf(again).clickMenuItem(R.id.menu_itm_login);
        assertEquals("Login", again.getTitle().toString());
        assertEquals("Log in with Google", ((TextView) again.findViewById(R.id.google_login_button)).getText().toString());
    }

    @Test
    public void googleAndFacebookButtonsLogInLocally() {
        LoginSignUpActivity login = loginScreen();
        // Logs in with a fixed local Google account and a toast, without the server.
        tap(login, R.id.login_google_button);
        assertEquals("Logged in with Google!", ShadowToast.getTextOfLatestToast());
        assertTrue(Ebooks.isLoggedIn());
        assertEquals("student@gmail.com", Ebooks.getmUserId());
        assertTrue(login.isFinishing());

        // A new screen is needed because the first one finished after the Google login.
        LoginSignUpActivity again = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        tap(again, R.id.login_facebook_button);
        assertEquals("student@facebook.com", Ebooks.getmUserId());
        assertEquals("Facebook", Ebooks.getApplication().getmUser().getmFirstName());
    }

    @Test
    public void forgotPasswordSendsAnOtpAndTheRightOneLeadsToANewPasswordAWrongOneDoesNot() throws Exception {
        ForgotPasswordActivity forgot = forgotPassword();
        // Five digits is rejected before any OTP is requested.
        type(forgot, R.id.edt_mobile_no, "98765");
        tap(forgot, R.id.btn_proceed);
        assertEquals("Invalid Mobile No", ((TextInputLayout) forgot.findViewById(R.id.text_input_layout_mobile_no)).getError());

        // A valid number makes the server send an OTP, and the OTP screen opens for a result.
        OtpVerficationActivity otp = requestOtp(forgot);
        // Uses the same trick to pick a code that differs from the one sent.
        type(otp, R.id.otp_text, serverRule.server.otps.get("9123456780").equals("000000") ? "111111" : "000000");
        tap(otp, R.id.ok_btn_id);
        // The OTP screen finishes itself only after the server answers, so the looper is run until
        // then.
        waitFor(otp::isFinishing);
        // Hands the failure result back; the forgot-password screen shows the mismatch and stays
        // open.
        returnResult(forgot, otp);
        assertTrue(texts(forgot.getWindow().getDecorView()).contains("OTP does not match"));
        assertFalse(forgot.isFinishing());

        otp = requestOtp(forgot);
        // The code is read after this second request, so it is the one just sent.
        type(otp, R.id.otp_text, serverRule.server.otps.get("9123456780"));
        tap(otp, R.id.ok_btn_id);
        waitFor(otp::isFinishing);
        returnResult(forgot, otp);
        // A verified OTP moves on to the reset screen.
        ActivityResetPassword reset = next(forgot, ActivityResetPassword.class);
        type(reset, R.id.newPassword, "newpass1");
        type(reset, R.id.confirmPassword, "newpass1");
        tap(reset, R.id.reset_password);
        waitFor(() -> "newpass1".equals(serverRule.server.passwords.get("9123456780")));
        // The success dialog appears only after the server's reply arrives.
        waitFor(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Password Reset Successfully"));

        // With the server gone the OTP screen still answers: verification failed.
        OtpVerficationActivity unanswered = requestOtp(forgotPassword());
        // Stopped after requestOtp, because sending the OTP itself needs the server.
        serverRule.server.stop();
        type(unanswered, R.id.otp_text, "123456");
        tap(unanswered, R.id.ok_btn_id);
        waitFor(unanswered::isFinishing);
        // The activity reports the fail result code instead of leaving the caller without an
        // answer.
        assertEquals(OtpVerficationActivity.RESPONSE_OTP_VERIFICATION_FAIL, shadowOf(unanswered).getResultCode());
    }

    /**
     * Each call walks from a new home screen through the login screen's forgot-password link.
     */
    private static ForgotPasswordActivity forgotPassword() {
        LoginSignUpActivity login = loginScreen();
        tap(login, R.id.forgetPassword);
        return next(login, ForgotPasswordActivity.class);
    }

    private static OtpVerficationActivity requestOtp(ForgotPasswordActivity forgot) throws Exception {
        // The server keys its otps map by this same number.
        type(forgot, R.id.edt_mobile_no, "9123456780");
        tap(forgot, R.id.btn_proceed);
        return openForResult(forgot, OtpVerficationActivity.class);
    }


    @Test
    public void googleSignInAsksForTheSignInIntentAndReportsAFailedSignIn() {
        GoogleLoginActivity google = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        // During setup the activity starts Google sign-in for a result with request code 10.
        ShadowActivity.IntentForResult signIn = shadowOf(google).getNextStartedActivityForResult();
        assertEquals(10, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());

        // A cancelled sign-in that carries a status extra ends the activity with result code 12.
        shadowOf(google).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        assertEquals(12, shadowOf(google).getResultCode());
        assertTrue(google.isFinishing());

        GoogleLoginActivity cancelled = Robolectric.buildActivity(GoogleLoginActivity.class).setup().get();
        // A result with null data also finishes the activity.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }
}
