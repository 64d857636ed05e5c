/*
 * Connects CartBookItemHolder's view fields to the views found by id in the item layout, and
 * routes clicks on the overflow icon to onMenuClick. Every lookup is required, so a layout without
 * one of these ids fails when the binding is constructed. unbind clears the fields and the click
 * listener and may run only once; a second call throws.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class CartBookItemHolder_ViewBinding<T extends CartBookItemHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the overflow icon view only so unbind can detach its click listener.
     */
    private View view2131230773;

    @UiThread
    public CartBookItemHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bookName = Utils.findRequiredViewAsType(source, R.id.txt_bookname, "field 'bookName'", TextView.class);
        target.bookPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'bookPrice'", TextView.class);
        target.bookDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'bookDiscount'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.txt_subtotal, "field 'subTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.book_overflow_image, "field 'menuIcon' and method 'onMenuClick'");
        target.menuIcon = Utils.castView(view, R.id.book_overflow_image, "field 'menuIcon'", ImageView.class);
        view2131230773 = view;
        // The debouncing listener filters out rapid repeated clicks, so a double tap opens the
        // menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        target.mBookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'mBookImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check makes a second unbind fail instead
        // of acting on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bookName = null;
        target.bookPrice = null;
        target.bookDiscount = null;
        target.subTotal = null;
        target.menuIcon = null;
        target.mBookImage = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the holder.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;

        this.target = null;
    }
}
