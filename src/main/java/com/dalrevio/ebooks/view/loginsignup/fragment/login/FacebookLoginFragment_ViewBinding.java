/*
 * Binds a FacebookLoginFragment to its layout with ButterKnife. It sets the mFacebookButton field
 * from one view and sends debounced clicks on a second view to onFacebbokLogin. unbind reverses
 * both steps and may run only once.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class FacebookLoginFragment_ViewBinding<T extends FacebookLoginFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can clear the click listener on the same view.
     */
    private View view2131230953;

    public FacebookLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_button, "field 'mFacebookButton'", TextView.class);
        // This is a different view from the one stored in mFacebookButton. Clicks come from this
        // one, while the text is set on the other.
        view = Utils.findRequiredView(source, R.id.login_facebook_button, "method 'onFacebbokLogin'");
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebbokLogin();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFacebookButton = null;

        view2131230953.setOnClickListener(null);
        view2131230953 = null;

        this.target = null;
    }
}
