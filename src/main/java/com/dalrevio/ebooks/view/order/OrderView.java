/*
 * Results an order presenter reports back: order generation and order placement, each succeeding
 * or failing.
 */
package com.dalrevio.ebooks.view.order;

import com.dalrevio.ebooks.model.bean.Order;

public interface OrderView {
    public void onOrderGenerationSuccessfully(Order order);
    public void onOrderGenerationFailed();
    void onOrderPlacedSuccessfully();
    void onOrderPlacedFailed();
}
