/*
 * Declares the two cart actions a book item can trigger for a given book.
 */
package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Book;

public interface BooktItemPresenter {

	void addToCart(Book pBook);

	void removeFromCart(Book pBook);

}
