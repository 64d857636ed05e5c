/*
 * Connects SignUpFragment to its inflated layout by storing three input views in the fragment's
 * fields and routing sign-up button clicks to onSignUpButtonClick. unbind clears those fields and
 * the listener.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.signup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class SignUpFragment_ViewBinding<T extends SignUpFragment> implements Unbinder {
  protected T target;

  /**
   * Sign-up button, kept so unbind can remove its listener.
   */
  private View view2131230889;

  public SignUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no, "field 'mMobileNo'", EditText.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'mEmailId'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPassword'", EditText.class);
    // Fails at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'onSignUpButtonClick'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMobileNo = null;
    target.mEmailId = null;
    target.mPassword = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;

    this.target = null;
  }
}
