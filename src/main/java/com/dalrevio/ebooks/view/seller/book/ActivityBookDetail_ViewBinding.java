/*
 * Connects ActivityBookDetail to its layout. The constructor finds each view by id, casts it and
 * stores it in the activity's field, then attaches debounced click listeners that call onBuyClick,
 * onFreeSampleClick and onReadButton. The clicked views are also kept here, so unbind can detach
 * their listeners and null every field; unbind may run only once.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class ActivityBookDetail_ViewBinding<T extends ActivityBookDetail> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View view2131230785;

  private View view2131230793;

  private View view2131231018;

  public ActivityBookDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.bookTitle, "field 'mBookTitle'", TextView.class);
    target.mBy = Utils.findRequiredViewAsType(source, R.id.company, "field 'mBy'", TextView.class);
    target.mLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'mLanguage'", TextView.class);
    target.mPublisher = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'mPublisher'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'mBookImage'", ImageView.class);
    target.mBookDownloadCount = Utils.findRequiredViewAsType(source, R.id.txt_download_count, "field 'mBookDownloadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'mBookBuyButton' and method 'onBuyClick'");
    target.mBookBuyButton = Utils.castView(view, R.id.btn_add_cart, "field 'mBookBuyButton'", Button.class);
    view2131230785 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap adds to
    // the cart or opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_freesample, "field 'mBtnFreeSample' and method 'onFreeSampleClick'");
    target.mBtnFreeSample = Utils.castView(view, R.id.btn_freesample, "field 'mBtnFreeSample'", Button.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeSampleClick();
      }
    });
    target.mTxtAdSupportHint = Utils.findRequiredViewAsType(source, R.id.txt_ad_support_hint, "field 'mTxtAdSupportHint'", TextView.class);
    target.mTableOfContent = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mTableOfContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readMore, "field 'mReadButton' and method 'onReadButton'");
    target.mReadButton = Utils.castView(view, R.id.readMore, "field 'mReadButton'", Button.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookTitle = null;
    target.mBy = null;
    target.mLanguage = null;
    target.mPublisher = null;
    target.mType = null;
    target.mBookImage = null;
    target.mBookDownloadCount = null;
    target.mBookBuyButton = null;
    target.mBtnFreeSample = null;
    target.mTxtAdSupportHint = null;
    target.mTableOfContent = null;
    target.mReadButton = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    this.target = null;
  }
}
