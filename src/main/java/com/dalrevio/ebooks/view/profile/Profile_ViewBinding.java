/*
 * Connects Profile's text and icon fields to their layout views. Clicks on the change-password
 * view go to onChangePasswordClick and clicks on the logout view go to onSignOutClick. Each view
 * is looked up as required, so a missing view or one of the wrong type fails at bind time. unbind
 * reverses all of this: it nulls the activity fields, removes both click listeners and drops its
 * own references, and it can run only once.
 */
package com.dalrevio.ebooks.view.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class Profile_ViewBinding<T extends Profile> implements Unbinder {
  protected T target;

  /**
   * Holds the logout view so unbind can detach its listener.
   */
  private View view2131230959;

  /**
   * Holds the change-password view for the same reason.
   */
  private View view2131231129;

  public Profile_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views; each one is copied into its own field before its listener
    // is attached.
    View view;
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'mEditTextEmail'", TextView.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile_value, "field 'mEditTextMobile'", TextView.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.txt_user_full_name, "field 'mEditTextName'", TextView.class);
    target.mVerifiedTextMobile = Utils.findRequiredViewAsType(source, R.id.verified_mobile, "field 'mVerifiedTextMobile'", TextView.class);
    target.mVerifiedTextEmail = Utils.findRequiredViewAsType(source, R.id.verified_email, "field 'mVerifiedTextEmail'", TextView.class);
    target.mOkIconMobile = Utils.findRequiredViewAsType(source, R.id.ok_icon_mobile, "field 'mOkIconMobile'", ImageView.class);
    target.mOkIconEmail = Utils.findRequiredViewAsType(source, R.id.ok_icon_email, "field 'mOkIconEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_password, "method 'onChangePasswordClick'");
    view2131231129 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not open two password screens or start two sign-outs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'onSignOutClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextEmail = null;
    target.mEditTextMobile = null;
    target.mEditTextName = null;
    target.mVerifiedTextMobile = null;
    target.mVerifiedTextEmail = null;
    target.mOkIconMobile = null;
    target.mOkIconEmail = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
