/*
 * Drives the app's profile flows under Robolectric after a real login, against the server
 * ServerRule runs: showing the profile, editing it, changing email and mobile with OTP checks,
 * changing the password and signing out. The @Before logs in through LoginSignUpActivity, opens
 * Profile from the home screen's menu and builds the Profile activity from the intent home
 * started, keeping its controller. Server-side effects are checked through the profiles, otps and
 * passwords maps that serverRule.server exposes, and app-side state through
 * Ebooks.getApplication().
 */
package com.dalrevio.ebooks.view.profile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.model.bean.PurchaseItem;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.view.changepass.ActivityChangePassword;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.network.GsonFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
 * The profile jobs, logged in first, from the floating menu's Profile, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The controller is kept, not only the activity, so a test can drive lifecycle steps such as
     * pause and resume.
     */
    private ActivityController<Profile> profile;

    @Before
    public void logInAndOpenProfile() {
        LoginSignUpActivity login = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        type(login, R.id.edit_text_username, "9876543210");
        type(login, R.id.edit_text_password, "secret123");
        tap(login, R.id.button_login);
        // The home screen is built after login because its Profile item starts Profile only when
        // logged in; logged out it starts the login screen, as CatalogueTest shows.
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        menuItem(home, "Profile");
        // Robolectric does not launch the activity home asked for, so Profile is built from the
        // intent home recorded.
        profile = Robolectric.buildActivity(Profile.class, shadowOf(home).getNextStartedActivity()).setup();
    }



    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @Test
    public void profileShowsTheLoggedInUser() {
        Profile screen = profile.get();
        // These values come from the server's record for the number used at login.
        assertEquals("OneSS Student", text(screen, R.id.txt_user_full_name));
        assertEquals("9876543210@mail.example", text(screen, R.id.txt_email_value));
        assertEquals("9876543210", text(screen, R.id.txt_mobile_value));
        assertEquals("Unverified", text(screen, R.id.verified_email));
    }

    @Test
    public void editedProfileIsSentAndShown() throws Exception {
        // The names sit inside compound fields whose inner EditText is edt_txt, which is why each
        // is found in two steps.
        shadowOf(profile.get()).clickMenuItem(R.id.menu_item_edit);
        EditProfile edit = next(profile.get(), EditProfile.class);
        ((EditText) edit.findViewById(R.id.edt_ci_first_name).findViewById(R.id.edt_txt)).setText("Asha");
        ((EditText) edit.findViewById(R.id.edt_ci_last_name).findViewById(R.id.edt_txt)).setText("Verma");
        ((RadioButton) edit.findViewById(R.id.female_radio_button)).setChecked(true);
        type(edit, R.id.dp_edt_dob, "12/05/2008");
        shadowOf(edit).clickMenuItem(R.id.menu_item_done);
        // Done sends the edit to the server; the screen finishes once the reply is handled, so the
        // checks below run after that.
        waitFor(edit::isFinishing);

        assertEquals("Asha", serverRule.server.profiles.get("9876543210").get("firstName").getAsString());
        assertEquals("Female", Ebooks.getApplication().getmUser().getmGender());
        assertEquals("12/05/2008", Ebooks.getApplication().getmUser().getDOB());
        // Pausing and resuming makes Profile read the updated user again, so the new full name
        // shows.
        profile.pause().resume();
        assertEquals("Asha Verma", text(profile.get(), R.id.txt_user_full_name));
    }

    @Test
    public void aNewEmailVerifiedByOtpReadsVerifiedAndAMobileWithAWrongOtpDoesNot() throws Exception {
        shadowOf(profile.get()).clickMenuItem(R.id.menu_item_edit);
        EditProfile edit = next(profile.get(), EditProfile.class);

        // The email is confirmed with the right OTP and reads Verified; the mobile gets a wrong
        // OTP and stays Unverified.
        updateContact(edit, R.id.layout_email, EmailUpdationActivity.class, R.id.txt_email_value, "asha@mail.example", true);
        assertEquals("Verified", text(edit, R.id.verified_email));

        updateContact(edit, R.id.layout_mobile, MobileUpdationActivity.class, R.id.txt_mobile_value, "9000000001", false);
        assertEquals("Unverified", text(edit, R.id.verified_mobile));
    }

    /** Taps the contact's row, enters the new contact, has the server send an OTP and answers it. */
    private void updateContact(EditProfile edit, int row, Class<? extends Activity> screen, int field,
                               String contact, boolean rightOtp) throws Exception {
        // Done on the update screen makes the server send an OTP and opens the OTP screen for a
        // result; each result is handed back in reverse order, OTP screen to update screen, then
        // update screen to edit.
        tap(edit, row);
        Activity update = openForResult(edit, screen);
        ((EditText) update.findViewById(field).findViewById(R.id.edt_txt)).setText(contact);
        shadowOf(update).clickMenuItem(R.id.menu_item_done);
        verifyOtp(update, contact, rightOtp);
        returnResult(edit, update);
    }

    /** Enters the OTP the server sent for the contact (or a wrong one) on the screen the reply opened. */
    private void verifyOtp(Activity caller, String contact, boolean right) throws Exception {
        OtpVerficationActivity otp = openForResult(caller, OtpVerficationActivity.class);
        String sent = serverRule.server.otps.get(contact);
        // The wrong code is 999999 minus the sent one, and it never equals the sent code because
        // that would need 2n = 999999, an odd number; for example "123456" becomes "876543". The
        // sent code must be numeric for parseInt.
        type(otp, R.id.otp_text, right ? sent : String.valueOf(999999 - Integer.parseInt(sent)));
        tap(otp, R.id.ok_btn_id);
        // The OTP screen finishes only once the server has answered, so the result is handed back
        // after that.
        waitFor(otp::isFinishing);
        returnResult(caller, otp);
    }


    @Test
    public void changePasswordNeedsTheCurrentOneAndChangesItOnTheServer() throws Exception {
        // Tries an empty form, then a wrong current password, then the right one, then the right
        // one with the server stopped.
        tap(profile.get(), R.id.txt_change_password);
        ActivityChangePassword change = next(profile.get(), ActivityChangePassword.class);
        tap(change, R.id.update_password);
        assertEquals("Please enter Current password", ((EditText) change.findViewById(R.id.currentPassword)).getError().toString());

        type(change, R.id.currentPassword, "not-it");
        type(change, R.id.newPassword, "brandnew1");
        type(change, R.id.reNewPassword, "brandnew1");
        tap(change, R.id.update_password);
        waitFor(() -> texts(change.getWindow().getDecorView()).contains("Current password does not match"));
        // The rejected attempt leaves the server's stored password unchanged.
        assertEquals("secret123", serverRule.server.passwords.get("9876543210"));

        type(change, R.id.currentPassword, "secret123");
        tap(change, R.id.update_password);
        waitFor(() -> "brandnew1".equals(serverRule.server.passwords.get("9876543210")));
        waitFor(() -> texts(change.getWindow().getDecorView()).contains("Password changed successfully"));

        // Stopping the server makes the request fail, which shows the "Update failed" message.
        serverRule.server.stop();
        type(change, R.id.currentPassword, "brandnew1");
        type(change, R.id.newPassword, "brandnew2");
        type(change, R.id.reNewPassword, "brandnew2");
        tap(change, R.id.update_password);
        waitFor(() -> texts(change.getWindow().getDecorView()).contains("Update failed"));
    }

    @Test
    public void signOutClearsUserSessionAndPurchasesAndGoesHome() throws Exception {
        // The single-quoted JSON is parsed with the app's GsonFactory into a purchase list holder
        // and saved to the database, so sign-out can be shown to clear stored purchases.
        BookListIntractorImpl.PurchaseListHolder bought = GsonFactory.getGson().fromJson(
                "{'purchaseHistory':[{'purchaseId':'P9','orderStatus':1,'book':{'id':'b9','name':'Bought'}}]}",
                BookListIntractorImpl.PurchaseListHolder.class);
        com.dalrevio.ebooks.model.dbhandler.DataBaseHandler.getInstance().savePurchaseList(bought.getPurchaseList());

        tap(profile.get(), R.id.logout_layout);
        // Sign-out finishes asynchronously, so this polls until Profile has started its next
        // activity before next() takes it.
        waitFor(() -> shadowOf(profile.get()).peekNextStartedActivity() != null);
        DashBoard home = next(profile.get(), DashBoard.class);
        assertFalse(Ebooks.isLoggedIn());
        assertEquals(null, Ebooks.getApplication().getmUser());
        assertTrue(new Select().from(PurchaseItem.class).execute().isEmpty());
        // Logged out, the floating menu offers Login again.
        home.findViewById(R.id.fab).performClick();
        assertTrue(texts(home.findViewById(R.id.floating_action_popup)).contains("Login"));
    }
}
