/*
 * Binds the payment screen's option button and amount label to the activity, sends taps on the
 * option button through a debouncing listener to its option-click handler, and on unbind clears
 * both fields and the listener.
 */
package com.dalrevio.ebooks.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ActivityPaymentOption_ViewBinding<T extends ActivityPaymentOption> implements Unbinder {
  protected T target;

  private View view2131230797;

  public ActivityPaymentOption_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click target, so the view is cast to TextView
    // separately and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_option_paytm, "field 'mBtnPaytm' and method 'onPaytmClick'");
    target.mBtnPaytm = Utils.castView(view, R.id.btn_option_paytm, "field 'mBtnPaytm'", TextView.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaytmClick();
      }
    });
    target.mTxtTotalAmt = Utils.findRequiredViewAsType(source, R.id.txt_amt, "field 'mTxtTotalAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPaytm = null;
    target.mTxtTotalAmt = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
