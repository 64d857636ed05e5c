package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order the server created for the cart; placing it sends the order id back.
 */
public class Order implements Serializable {
    @SerializedName("orderId")
    String mOrderId;

    public String getmOrderId() {
        return mOrderId;
    }
}
