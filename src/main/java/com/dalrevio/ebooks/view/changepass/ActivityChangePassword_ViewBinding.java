/*
 * Connects ActivityChangePassword to its layout: the constructor looks up the three EditText
 * fields and the update button, and wires the button to onUpdatePassword. unbind reverses this and
 * can run only once.
 */
package com.dalrevio.ebooks.view.changepass;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ActivityChangePassword_ViewBinding<T extends ActivityChangePassword> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131231161;

  public ActivityChangePassword_ViewBinding(T target, View source) {
    this.target = target;

    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.currentPassword, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", EditText.class);
    target.mRePassword = Utils.findRequiredViewAsType(source, R.id.reNewPassword, "field 'mRePassword'", EditText.class);
    view2131231161 = Utils.findRequiredView(source, R.id.update_password, "method 'onUpdatePassword'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap triggers one update.
    view2131231161.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdatePassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mRePassword = null;

    view2131231161.setOnClickListener(null);
    view2131231161 = null;

    this.target = null;
  }
}
