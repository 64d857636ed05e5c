/*
 * Binds a GoogleLoginFragment to its layout with ButterKnife. It sets mGoogleButton from one view
 * and routes debounced clicks on a different view to onGoogleLogin. unbind nulls the field, clears
 * the listener and drops the target, and throws if it is called twice.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class GoogleLoginFragment_ViewBinding<T extends GoogleLoginFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can detach the click listener from this exact view.
     */
    private View view2131230957;

    public GoogleLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mGoogleButton = Utils.findRequiredViewAsType(source, R.id.google_login_button, "field 'mGoogleButton'", TextView.class);
        // This is not the view bound to mGoogleButton. Button text changes go to the other view,
        // while clicks come from this one.
        view = Utils.findRequiredView(source, R.id.login_google_button, "method 'onGoogleLogin'");
        view2131230957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoogleLogin();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGoogleButton = null;

        view2131230957.setOnClickListener(null);
        view2131230957 = null;

        this.target = null;
    }
}
