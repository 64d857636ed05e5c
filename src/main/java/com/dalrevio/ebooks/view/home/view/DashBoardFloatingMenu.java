/*
 * Draws the dashboard's floating menu as a FrameLayout that inflates its own layout and binds its
 * items through ButterKnife. animateOpen and animateClose fade the transparent backdrop and scale
 * the card from its bottom-right corner; the close animation then runs a caller-supplied action.
 * Each item handler closes the menu, routing through DashBoard.closeMenu when the context is a
 * DashBoard so the FAB animates back too, then opens another screen, the app settings or a mail
 * chooser. The login entry is shown only while the user is logged out and is checked again each
 * time the view becomes VISIBLE.
 */
package com.dalrevio.ebooks.view.home.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.EbookWebViewActivity;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.news.NewsViewActivity;
import com.dalrevio.ebooks.view.profile.Profile;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;

public class DashBoardFloatingMenu extends FrameLayout {

    View mTxtLogin;
    View mTxtProfile;
    View mTxtMyEbooks;
    View mCardMenuContainer;
    View mTransparentImage;
    View mTxtSettings;

    /**
     * Used to start every screen and to decide how closeMenu hides the menu.
     */
    Context mContext;

    public DashBoardFloatingMenu(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public DashBoardFloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public DashBoardFloatingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    public DashBoardFloatingMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout directly to this view, then binds it, so every field is set
        // before updateMenuVisibility reads mTxtLogin.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.main_menu_floating_popup, this, true));
        updateMenuVisibility();
    }

    public void animateOpen() {
        if (mTransparentImage != null) {
            // The backdrop fades from 0 to 1 over 220 ms.
            mTransparentImage.setAlpha(0f);
            mTransparentImage.animate()
                    .alpha(1f)
                    .setDuration(220)
                    .start();
        }
        if (mCardMenuContainer != null) {
            // The card starts transparent at 70% scale and grows to full size over 240 ms.
            mCardMenuContainer.setAlpha(0f);
            mCardMenuContainer.setScaleX(0.7f);
            mCardMenuContainer.setScaleY(0.7f);
            // Pivot and animation are posted because width and height can still be 0 before
            // layout. A 300 by 400 px card, for example, gets pivot (300, 400) and so grows out of
            // its bottom-right corner.
            mCardMenuContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the posted code runs later, after unbind may have
                    // cleared the field.
                    if (mCardMenuContainer != null) {
                        mCardMenuContainer.setPivotX(mCardMenuContainer.getWidth());
                        mCardMenuContainer.setPivotY(mCardMenuContainer.getHeight());
                        mCardMenuContainer.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(240)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                    }
                }
            });
        }
    }

    public void animateClose(final Runnable onEnd) {
        // Closing is 180 ms, shorter than opening, and accelerates where opening decelerates.
        if (mTransparentImage != null) {
            mTransparentImage.animate()
                    .alpha(0f)
                    .setDuration(180)
                    .start();
        }
        if (mCardMenuContainer != null) {
            // Set again here so the card shrinks toward the same bottom-right corner even if it
            // was never opened.
            mCardMenuContainer.setPivotX(mCardMenuContainer.getWidth());
            mCardMenuContainer.setPivotY(mCardMenuContainer.getHeight());
            mCardMenuContainer.animate()
                    .alpha(0f)
                    .scaleX(0.7f)
                    .scaleY(0.7f)
                    .setDuration(180)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // onEnd runs only after the card animation finishes; with no card, it
                            // runs at once.
                            if (onEnd != null) {
                                onEnd.run();
                            }
                        }
                    })
                    .start();
        } else if (onEnd != null) {
            onEnd.run();
        }
    }

    public void closeMenu() {
        // When the context is DashBoard, the activity's closeMenu handles the FAB and then calls
        // animateClose.
        if (mContext instanceof DashBoard) {
            ((DashBoard) mContext).closeMenu();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            updateMenuVisibility();
        }
    }

    private void updateMenuVisibility() {
        if (mTxtLogin != null) {
            // The login entry is visible only while Ebooks.isLoggedIn returns false.
            if (Ebooks.isLoggedIn()) {
                mTxtLogin.setVisibility(GONE);
            } else {
                mTxtLogin.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Each item handler closes the menu before starting its screen.
     */
    void onLoginClick() {
        closeMenu();
        Intent intent = new Intent(mContext, LoginSignUpActivity.class);
        mContext.startActivity(intent);
    }

    void onProfileClick() {
        // A logged-out user gets a toast and the login screen instead of the profile.
        if (!Ebooks.isLoggedIn()) {
            closeMenu();
            Toast.makeText(mContext, "Please login to view profile", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mContext, LoginSignUpActivity.class);
            mContext.startActivity(intent);
        } else {
            closeMenu();
            Intent intent = new Intent(mContext, Profile.class);
            mContext.startActivity(intent);
        }
    }

    void onMyEbookClick() {
        closeMenu();
        Intent intent = new Intent(mContext, ActivityMyEbooks.class);
        mContext.startActivity(intent);
    }

    void onNewsUpdateClick() {
        closeMenu();
        Intent intent = new Intent(mContext, NewsViewActivity.class);
        mContext.startActivity(intent);
    }

    void onSettingsClick() {
        closeMenu();
        try {
            // Opens the system details page for this app, built from a URI like package:<this
            // package name>; any exception becomes a toast instead.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "Unable to open settings", Toast.LENGTH_SHORT).show();
        }
    }

    void onHelpFeedbackClick() {
        closeMenu();
        sendEmail();
    }

    void onAboutClick() {
        closeMenu();
        Intent intent = new Intent(mContext, EbookWebViewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Builds a mail intent with the support recipient, a fixed subject tag and a header body, then
     * shows it through a chooser; if no activity can handle it, a toast is shown.
     */
    protected void sendEmail() {
        String[] TO = {"support@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Android Feedback]");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "------------------------------\nPlease keep the following information \n------------------------------\n" +
                "App: Ebooks\n" +
                "OS Type: android\n");

        try {
            mContext.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
