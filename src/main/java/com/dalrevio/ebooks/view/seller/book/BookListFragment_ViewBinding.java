/*
 * Connects a BookListFragment to its layout: the constructor looks up the recycler view and the
 * empty layout by id and stores them in the fragment's fields, and unbind clears them. Each lookup
 * is required, so a layout missing either id fails at bind time; unbind works once and a second
 * call throws.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class BookListFragment_ViewBinding<T extends BookListFragment> implements Unbinder {
    protected T target;

    public BookListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBookListView = Utils.findRequiredViewAsType(source, R.id.book_list_recycleview, "field 'mBookListView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBookListView = null;
        target.mEmptyLayout = null;

        this.target = null;
    }
}
