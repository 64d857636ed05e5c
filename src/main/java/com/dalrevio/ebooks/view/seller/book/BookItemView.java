/*
 * Callbacks a view implements to learn the outcome of adding or removing a cart item.
 */
package com.dalrevio.ebooks.view.seller.book;

public interface BookItemView {
    public void setAddToCartSuccess();
    public void setAddToCartFail();
    public void setremoveToCartSuccess();
    public void setremoveToCartFail();
}
