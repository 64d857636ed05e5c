/*
 * Helpers for the app's activities: toolbar setup once the content view exists, a single
 * non-cancellable progress dialog that is built on demand and dropped when hidden, fragment
 * adding, and switching the system bars.
 */
package com.dalrevio.ebooks.view;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalrevio.ebooks.R;

/**
 * Base activity: the layout's toolbar as action bar, one progress dialog like EBookBaseFragment's,
 * fragment adding and the full-screen switch.
 */
public class EBookBaseActivity extends AppCompatActivity {
    protected Toolbar mToolbar;

    private ProgressDialog mProgressDialog;

    /**
     * Uses the toolbar with id R.id.toolbar in the content view, when there is one.
     */
    public void setmToolbar() {
        // setContentView must come first; without a view of that id nothing is set up.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null)
            setSupportActionBar(mToolbar);
    }

    /**
     * As setmToolbar(), showing the home (up) arrow when showHome is true.
     */
    public void setmToolbar(boolean showHome) {
        setmToolbar();
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
    }

    public void showProgressBar() {
        showProgressBar(null);
    }

    public void showProgressBar(String title) {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing())
            return;
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(this, R.style.ProgressBar);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            // The title is applied only when the dialog is built; while a dialog is showing, a new
            // title is ignored.
            if (title != null)
                mProgressDialog.setMessage(title);
        }
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public void hideProgressBar() {
        if (null != mProgressDialog && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // Dropping the dialog makes the next showProgressBar build a fresh one with its own title.
        mProgressDialog = null;
    }

    public void addFrgment(Fragment fragment, String tag, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen)
            hideSystemUI();
        else
            showSystemUI();
    }

    public void hideSystemUI() {
        // Hides the status and navigation bars; without an immersive flag, the navigation bar
        // comes back on the next touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed, so the dialog's window is not left attached.
        hideProgressBar();
        super.onDestroy();
    }
}
