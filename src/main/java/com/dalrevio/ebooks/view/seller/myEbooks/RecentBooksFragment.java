/*
 * A pager page that asks the presenter for the recent book list, ignoring saved state.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.os.Bundle;

public class RecentBooksFragment extends MyEbooksBaseFragment {
    @Override
    protected void getBooks(Bundle saveInstance) {
        mPresenter.getRecentBookList();
    }
}
