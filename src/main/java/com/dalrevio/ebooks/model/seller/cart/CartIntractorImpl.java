package com.dalrevio.ebooks.model.seller.cart;

import com.dalrevio.ebooks.model.bean.Book;

/**
 * Adding a book that is already in the cart, or removing one that is not, fails.
 */
public class CartIntractorImpl implements CartIntractor {

    @Override
    public void addToCart(Book book, OnCartTransactionSuccessful listener) {
        if (CartManager.getInstance().addToCart(book))
            listener.addToCartSuccessful();
        else
            listener.addToCartFail();
    }

    @Override
    public void removeFromCart(Book book, OnCartTransactionSuccessful listener) {
        if (CartManager.getInstance().removeFromCart(book))
            listener.removeFromCartSuccessful();
        else
            listener.removeFromCartFail();
    }
}
