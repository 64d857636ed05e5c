/*
 * Adds the required cart item count label to the base fragment binding. unbind captures target
 * before calling super.unbind so the label can still be cleared after the base bindings are
 * released.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.seller.book.BookListFragment_ViewBinding;

public class CartBookListFragment_ViewBinding<T extends CartBookListFragment> extends BookListFragment_ViewBinding<T> {

    @UiThread
    public CartBookListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mTxtTotalItemsCount = Utils.findRequiredViewAsType(source, R.id.total_cart_items, "field 'mTxtTotalItemsCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();
        target.mTxtTotalItemsCount = null;

    }
}
