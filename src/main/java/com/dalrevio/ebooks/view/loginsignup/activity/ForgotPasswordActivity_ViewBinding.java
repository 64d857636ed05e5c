/*
 * Connects a ForgotPasswordActivity to its layout. The constructor looks up the views by id,
 * stores them in the activity's fields and attaches the focus and click listeners that forward to
 * the activity's handlers. unbind clears those fields and listeners, and must be called only once.
 */
package com.dalrevio.ebooks.view.loginsignup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the focus listener.
   */
  private View mEdtMobileNoView;

  private View mBtnProceedView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or wrong view type throws instead of leaving the field null.
    target.mTxtInputLayoutMobileNo = Utils.findRequiredViewAsType(source, R.id.text_input_layout_mobile_no, "field 'mTxtInputLayoutMobileNo'", TextInputLayout.class);
    // The same view serves as the field and as the focus-listener source, hence the lookup and
    // cast done separately.
    view = Utils.findRequiredView(source, R.id.edt_mobile_no, "field 'mEdtMobileNo' and method 'onMobileFocusChange'");
    target.mEdtMobileNo = Utils.castView(view, R.id.edt_mobile_no, "field 'mEdtMobileNo'", EditText.class);
    mEdtMobileNoView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onMobileFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onProceedClick'");
    mBtnProceedView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onProceedClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProceedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtInputLayoutMobileNo = null;
    target.mEdtMobileNo = null;

    // Removing the listeners stops the views from holding references to the activity.
    mEdtMobileNoView.setOnFocusChangeListener(null);
    mEdtMobileNoView = null;
    mBtnProceedView.setOnClickListener(null);
    mBtnProceedView = null;

    this.target = null;
  }
}
