/*
 * Gives fragments one shared, non-cancelable progress dialog that is created lazily, shown only
 * while the host activity is alive, and dismissed in both onDestroyView and onDestroy.
 */
package com.dalrevio.ebooks.view;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.dalrevio.ebooks.R;

public class EBookBaseFragment extends Fragment {
    /**
     * Null when no dialog exists, and reset to null by hideProgressBar.
     */
    private ProgressDialog mProgressDialog;

    public void hideProgressBar() {
        // Dismiss failures, for example on a detached window, are swallowed so teardown can go on.
        try {
            if (null != mProgressDialog && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        } catch (Throwable ignored) {
        }
        // Clearing the reference makes the next show build a new dialog, which then picks up a new
        // title.
        mProgressDialog = null;
    }

    public void showProgressBar() {
        showProgressBar(null);
    }

    public void showProgressBar(String title) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The title is applied only when the dialog is created, so a second call with another
        // title keeps the first message.
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressBar);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            if (title != null)
                mProgressDialog.setMessage(title);
        }
        // The finishing check is repeated because showing a dialog on a finishing activity can
        // throw.
        if (!mProgressDialog.isShowing() && !getActivity().isFinishing())
            mProgressDialog.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        hideProgressBar();
        super.onDestroyView();
    }
}
