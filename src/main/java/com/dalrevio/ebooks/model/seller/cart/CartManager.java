package com.dalrevio.ebooks.model.seller.cart;

import com.dalrevio.ebooks.model.bean.Book;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart, kept in memory for the app's lifetime. A book is in it at most once (books are equal by
 * code); the total adds up the discounted prices.
 */
public class CartManager {

    private static CartManager mInstance;

    private final List<Book> mCartList = new ArrayList<>();

    public static synchronized CartManager getInstance() {
        if (mInstance == null)
            mInstance = new CartManager();
        return mInstance;
    }

    public List<Book> getCartList() {
        return mCartList;
    }

    /**
     * Returns false when the book is already in the cart.
     */
    public boolean addToCart(Book book) {
        if (mCartList.contains(book))
            return false;
        mCartList.add(book);
        return true;
    }

    public boolean removeFromCart(Book book) {
        return mCartList.remove(book);
    }

    /**
     * Prices such as "1,911.60" count without their grouping commas.
     */
    public double getTotalAmount() {
        BigDecimal total = BigDecimal.ZERO;
        for (Book book : mCartList) {
            total = total.add(new BigDecimal(book.getmDiscountedPrice().replace(",", "")));
        }
        return total.doubleValue();
    }

    public void clearcart() {
        mCartList.clear();
    }
}
