/*
 * Loads the full book list once when the view is created, stores it, and filters it in memory
 * whenever the search query changes or is submitted. BookFilter gets the stored list and this
 * presenter, and its matches come back through onFilterComplete to be shown in the view.
 */
package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.book.BookFilter;
import com.dalrevio.ebooks.model.seller.book.BookListIntractor;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.view.seller.book.BookListView;

import java.util.List;

public class BookSearchViewPresenterImpl implements IBookSearchViewPresenter, BookListIntractor.OnBookListLoaderFinished,
		BookFilter.onFilterResultes {

	BookListView mView;

	/**
	 * Holds the full list from the last setBookList call; each filter runs against it.
	 */
	List<Book> mBooks;

	public BookSearchViewPresenterImpl(BookListView pView) {
		mView = pView;
	}

	@Override
	public void onCreateView() {
		new BookListIntractorImpl().getAllBookList(this);
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onQueryChanged(String pFilterString) {
		new BookFilter(mBooks, this).filter(pFilterString);
	}

	@Override
	public void onQuerySubmitted(String pFilterString) {
		new BookFilter(mBooks, this).filter(pFilterString);
	}

	@Override
	public void setBookList(List<Book> pBookList) {
		mBooks = pBookList;
		mView.setBookList(mBooks);
	}

	/**
	 * Single books are ignored here, so only whole lists reach the search.
	 */
	@Override
	public void addBookList(Book pBook) {
	}

	@Override
	public void onFilterComplete(List<Book> pBookList) {
		mView.setBookList(pBookList);
	}
}
