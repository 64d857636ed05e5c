/*
 * Connects the mobile number field of MobileUpdationActivity to its layout view and clears it
 * again on unbind. Binding fails at once if that view is missing or of another type.
 */
package com.dalrevio.ebooks.view.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;

public class MobileUpdationActivity_ViewBinding<T extends MobileUpdationActivity> implements Unbinder {
  protected T target;

  public MobileUpdationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMobileText = Utils.findRequiredViewAsType(source, R.id.txt_mobile_value, "field 'mMobileText'", EditTextCrossImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileText = null;
  }
}
