/*
 * Makes the shared My eBooks fragment show only downloaded books, through the presenter.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.os.Bundle;

public class DownloadedBooksFragment extends MyEbooksBaseFragment {

    @Override
    protected void getBooks(Bundle savedInstanceState) {
        mPresenter.getDownloadedBookList();
    }
}
