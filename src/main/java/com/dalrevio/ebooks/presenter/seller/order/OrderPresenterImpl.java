/*
 * Handles checkout in two steps through new OrderIntractorImpl instances: generateOrder, whose
 * result arrives as an Order, and placeOrder, which submits a given Order. Each success or failure
 * callback is passed to the OrderView, and a placed order also clears the shared cart held by
 * CartManager.
 */
package com.dalrevio.ebooks.presenter.seller.order;

import com.dalrevio.ebooks.model.bean.Order;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.model.seller.order.OrderIntractor;
import com.dalrevio.ebooks.model.seller.order.OrderIntractorImpl;
import com.dalrevio.ebooks.view.order.OrderView;

public class OrderPresenterImpl implements OrderPresetner, OrderIntractor.OnOrderCompleted {

	OrderView mView;

	public OrderPresenterImpl(OrderView pView) {
		mView = pView;
	}

	@Override
	public void generateOrder() {
		new OrderIntractorImpl().generateOrder(this);
	}

	@Override
	public void placeOrder(Order pOrder) {
		new OrderIntractorImpl().placeOrder(this, pOrder);
	}

	@Override
	public void onOrderGenerationSuccessfully(Order pOrder) {
		mView.onOrderGenerationSuccessfully(pOrder);
	}

	@Override
	public void onOrderPlacedSuccessfully() {
		mView.onOrderPlacedSuccessfully();
		// The cart is cleared only after the view has heard of the success, and the failure path
		// leaves it untouched.
		CartManager.getInstance().clearcart();
	}

	@Override
	public void onOrderGenerationFailed() {
		mView.onOrderGenerationFailed();
	}

	@Override
	public void onOrderPlacedFailed() {
		mView.onOrderPlacedFailed();
	}
}
