/*
 * Makes the shared My eBooks fragment show all purchased books, through the presenter.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.os.Bundle;

public class AllPurchasedBooksFragment extends MyEbooksBaseFragment {

    @Override
    protected void getBooks(Bundle savedInstanceState) {
        mPresenter.getAllBookPurchsedList();
    }
}
