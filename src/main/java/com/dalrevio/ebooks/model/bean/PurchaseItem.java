/*
 * ActiveAndroid model for a purchase. Gson fills its fields from the server's JSON keys, and
 * ActiveAndroid stores them in the PurchaseItem table's columns, so the same object goes from the
 * response to the local database without conversion.
 */
package com.dalrevio.ebooks.model.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the purchase history: the bought book and the order's status (1 = completed).
 */
@Table(name = "PurchaseItem")
public class PurchaseItem extends Model {
    @SerializedName("purchaseId")
    @Column(name = "PurchaseId")
    String mPurchaseId;

    @SerializedName("orderStatus")
    @Column(name = "OrderStatus")
    int mOrderStatus;

    @SerializedName("book")
    @Column(name = "Book")
    Book mBook;

    public String getPurchaseId() {
        return mPurchaseId;
    }

    public int getOrderStatus() {
        return mOrderStatus;
    }

    public Book getBook() {
        return mBook;
    }
}
