/*
 * Declares the two order steps: generate an order and place a given one.
 */
package com.dalrevio.ebooks.presenter.seller.order;

import com.dalrevio.ebooks.model.bean.Order;

public interface OrderPresetner {
	void generateOrder();

	void placeOrder(Order pOrder);
}
