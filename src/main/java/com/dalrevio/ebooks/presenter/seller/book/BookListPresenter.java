/*
 * Names each way to request a book list: by board or subject, from the cart, recent, downloaded or
 * purchased.
 */
package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.Subject;

public interface BookListPresenter {

	public void getBookList(Board pBoard);

	public void getBookList(Subject pSubject);

	public void getBookListinCart();

	void getRecentBookList();

	void getDownloadedBookList();

	void getAllBookPurchsedList();
}
