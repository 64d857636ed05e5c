/*
 * Cart operations that report their outcome through a listener rather than a return value, with
 * separate success and failure callbacks for adding and removing.
 */
package com.dalrevio.ebooks.model.seller.cart;

import com.dalrevio.ebooks.model.bean.Book;

public interface CartIntractor {

    interface OnCartTransactionSuccessful {
        void addToCartSuccessful();

        void removeFromCartSuccessful();

        void addToCartFail();

        void removeFromCartFail();
    }

    void addToCart(Book book, OnCartTransactionSuccessful listener);

    void removeFromCart(Book book, OnCartTransactionSuccessful listener);
}
