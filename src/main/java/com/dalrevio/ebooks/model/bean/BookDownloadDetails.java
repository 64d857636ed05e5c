package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The latest details of a bought book, as the purchase history reports them.
 */
public class BookDownloadDetails {
    @SerializedName("book")
    Book mBook;

    public Book getBook() {
        return mBook;
    }
}
