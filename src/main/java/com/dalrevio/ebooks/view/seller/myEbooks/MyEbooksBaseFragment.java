/*
 * Shared base for the pages of the eBook pager: it builds a plain book adapter with simple item
 * holders on a white background and applies search filtering, while each subclass picks which
 * books to load through getBooks. filterBooks either stores the query until the adapter exists or
 * filters at once and toggles the empty-state layout.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolder;
import com.dalrevio.ebooks.view.seller.book.BookListAdapter;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;
import com.dalrevio.ebooks.view.seller.book.SimpleBookItemHolder;

public abstract class MyEbooksBaseFragment extends BookListFragment {
    @Override
    protected BookListAdapter getBookListAdapter() {
        return new BookListAdapter(this);
    }

    @Override
    public BookItemViewHolder createBookHolder(View view) {
        return new SimpleBookItemHolder(view);
    }

    @Override
    protected void initBookList(View view) {
        super.initBookList(view);
        // Both the root view and the list get a white background, and either may be null here.
        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        if (mBookListView != null) {
            mBookListView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void filterBooks(String query) {
        // Until the list adapter exists, the query is kept for it.
        if (mBookListAdapter == null) {
            mPendingQuery = query;
        } else {
            mBookListAdapter.filter(query);

            // After filtering, the empty-state layout shows only when the adapter holds 0 items.
            if (mEmptyLayout != null) {
                if (mBookListAdapter.getItemCount() == 0) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getBookItemViewID() {
        return R.layout.book_list_item;
    }

    @Override
    protected abstract void getBooks(Bundle savedInstance);
}
