/*
 * Routes each book list request to a new BookListIntractorImpl and passes itself as the listener
 * for the result. Results come back either as a whole list through setBookList or one book at a
 * time through addBookList. Both are forwarded unchanged to the BookListView held from
 * construction.
 */
package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.model.seller.book.BookListIntractor;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.view.seller.book.BookListView;

import java.util.List;

public class BookListPresenterImpl implements BookListPresenter, BookListIntractor.OnBookListLoaderFinished {

	BookListView mBookListView;

	public BookListPresenterImpl(BookListView pBookListView) {
		mBookListView = pBookListView;
	}

	@Override
	public void setBookList(List<Book> pBookList) {
		// Hands the view the whole loaded list, where addBookList passes a single book at a time.
		mBookListView.setBookList(pBookList);

	}

	@Override
	public void addBookList(Book pBook) {
		mBookListView.addBookList(pBook);
	}

	@Override
	public void getBookList(Board pBoard) {
		BookListIntractorImpl lBookListIntractorImpl = new BookListIntractorImpl();
		lBookListIntractorImpl.getBookList(pBoard, this);
	}

	@Override
	public void getBookList(Subject pSubject) {
		BookListIntractorImpl lBookListIntractorImpl = new BookListIntractorImpl();
		lBookListIntractorImpl.getBookList(pSubject, this);

	}

	@Override
	public void getBookListinCart() {
		// The remaining requests carry no filter, so the interactor alone decides which books
		// count as in the cart, recent, downloaded or purchased.
		BookListIntractor lBookListIntractor = new BookListIntractorImpl();
		lBookListIntractor.getBookListinCart(this);
	}

	@Override
	public void getRecentBookList() {
		BookListIntractor lBookListIntractor = new BookListIntractorImpl();
		lBookListIntractor.getRecentBookList(this);

	}

	@Override
	public void getDownloadedBookList() {
		BookListIntractor lBookListIntractor = new BookListIntractorImpl();
		lBookListIntractor.getDownloadedBookList(this);

	}

	@Override
	public void getAllBookPurchsedList() {
		BookListIntractor lBookListIntractor = new BookListIntractorImpl();
		lBookListIntractor.getAllBookPurchsedList(this);
	}
}
