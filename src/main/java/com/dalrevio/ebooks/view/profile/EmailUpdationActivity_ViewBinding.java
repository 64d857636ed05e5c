/*
 * Finds the email input by id for an EmailUpdationActivity and throws if it is missing or is not
 * an EditTextCrossImage. unbind clears that field, and a second unbind throws because the target
 * is already cleared.
 */
package com.dalrevio.ebooks.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;

public class EmailUpdationActivity_ViewBinding<T extends EmailUpdationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EmailUpdationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmailIDText = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'mEmailIDText'", EditTextCrossImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailIDText = null;

    this.target = null;
  }
}
