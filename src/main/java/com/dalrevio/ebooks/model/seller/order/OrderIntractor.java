/*
 * Two-step checkout: generateOrder creates an Order from the cart and placeOrder submits that
 * Order, each reporting through the success and failure callbacks of OnOrderCompleted.
 */
package com.dalrevio.ebooks.model.seller.order;

import com.dalrevio.ebooks.model.bean.Order;

public interface OrderIntractor {

    interface OnOrderCompleted {
        void onOrderGenerationSuccessfully(Order order);

        void onOrderPlacedSuccessfully();

        void onOrderGenerationFailed();

        void onOrderPlacedFailed();
    }

    void generateOrder(OnOrderCompleted listener);

    void placeOrder(OnOrderCompleted listener, Order order);
}
