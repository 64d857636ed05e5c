/*
 * Looks up the billing screen's total label and three contact fields by id, assigns them to the
 * activity, and routes taps on the submit button to its onClick; unbind reverses both.
 */
package com.dalrevio.ebooks.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ActivityBillingDetails_ViewBinding<T extends ActivityBillingDetails> implements Unbinder {
  protected T target;

  private View view2131230804;

  public ActivityBillingDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'mTotalAmount'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtEmailID = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmailID'", EditText.class);
    target.mEdtContactNo = Utils.findRequiredViewAsType(source, R.id.edt_mb_no, "field 'mEdtContactNo'", EditText.class);
    // The button view is kept in view2131230804 so unbind can detach its listener; the debouncing
    // listener drops taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalAmount = null;
    target.mEdtName = null;
    target.mEdtEmailID = null;
    target.mEdtContactNo = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
