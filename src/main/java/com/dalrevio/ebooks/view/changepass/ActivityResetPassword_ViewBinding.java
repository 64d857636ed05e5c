/*
 * Connects ActivityResetPassword to its layout: it looks up the two password fields and the reset
 * button, and sends debounced clicks to onResetClick. unbind clears the fields and the listener,
 * and throws if called twice.
 */
package com.dalrevio.ebooks.view.changepass;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ActivityResetPassword_ViewBinding<T extends ActivityResetPassword> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener.
   */
  private View view2131231021;

  public ActivityResetPassword_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mConfirmPassword'", EditText.class);
    view2131231021 = Utils.findRequiredView(source, R.id.reset_password, "method 'onResetClick'");
    view2131231021.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewPassword = null;
    target.mConfirmPassword = null;

    view2131231021.setOnClickListener(null);
    view2131231021 = null;

    this.target = null;
  }
}
