/*
 * Turns add and remove cart requests for a book item into calls on a new CartIntractorImpl, with
 * itself as the listener. Each success and failure callback from the interactor maps onto the
 * matching BookItemView setter, so the view learns the outcome only through these four callbacks.
 */
package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.cart.CartIntractor;
import com.dalrevio.ebooks.model.seller.cart.CartIntractorImpl;
import com.dalrevio.ebooks.view.seller.book.BookItemView;

public class BookItemPresenterImpl implements BooktItemPresenter, CartIntractor.OnCartTransactionSuccessful {

	BookItemView mItemView;

	public BookItemPresenterImpl(BookItemView pBookItemView) {
		mItemView = pBookItemView;
	}

	@Override
	public void addToCart(Book pBook) {
		// Each request builds its own interactor, so no interactor state carries over between cart
		// calls.
		CartIntractor lCartIntractor = new CartIntractorImpl();
		lCartIntractor.addToCart(pBook, this);
	}

	@Override
	public void removeFromCart(Book pBook) {
		CartIntractor lCartIntractor = new CartIntractorImpl();
		lCartIntractor.removeFromCart(pBook, this);
	}

	@Override
	public void addToCartSuccessful() {
		mItemView.setAddToCartSuccess();

	}

	@Override
	public void removeFromCartSuccessful() {
		mItemView.setremoveToCartSuccess();
	}

	@Override
	public void addToCartFail() {
		mItemView.setAddToCartFail();
	}

	@Override
	public void removeFromCartFail() {
		mItemView.setremoveToCartFail();
	}

}
