/*
 * Connects LoginFragment to its inflated layout: the constructor looks up four input views by id
 * and stores them in the fragment's fields, and it attaches click handlers that call onLoginClick
 * and onForgetPassword. unbind reverses each step so the fragment and buttons stop referring to
 * each other.
 */
package com.dalrevio.ebooks.view.loginsignup.fragment.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Login button, kept so unbind can remove its listener.
   */
  private View view2131230808;

  private View view2131230910;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout change fails at bind
    // time.
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_text_username, "field 'mEditUserName'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'mEditPassword'", EditText.class);
    target.mTextInputLayoutUserName = Utils.findRequiredViewAsType(source, R.id.text_inputlayout_username, "field 'mTextInputLayoutUserName'", TextInputLayout.class);
    target.mTextInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_inputlayout_password, "field 'mTextInputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClick'");
    view2131230808 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one credential check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onForgetPassword'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditUserName = null;
    target.mEditPassword = null;
    target.mTextInputLayoutUserName = null;
    target.mTextInputLayoutPassword = null;

    // Removing listeners stops the buttons from holding the fragment through the anonymous
    // handlers.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;

    this.target = null;
  }
}
