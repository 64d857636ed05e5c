/*
 * Declares the view lifecycle and search query events a book search screen reports.
 */
package com.dalrevio.ebooks.presenter.seller.book;

public interface IBookSearchViewPresenter {

	public void onCreateView();

	void onStop();

	void onQueryChanged(String pNewText);

	public void onQuerySubmitted(String pQuery);

}
