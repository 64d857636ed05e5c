/*
 * Callback a cart row uses to tell its list that an add or remove succeeded, so the list can
 * reload the cart.
 */
package com.dalrevio.ebooks.view.seller.cart;

public interface CartUpdateListener {
    void onCartUpdateSuccessfull();
}
