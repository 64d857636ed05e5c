/*
 * Declares asynchronous loaders for book lists (recent, all, by board or subject, purchased,
 * downloaded and in the cart), each delivering its results to an OnBookListLoaderFinished
 * callback.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.Subject;

import java.util.List;

public interface BookListIntractor {

    void getRecentBookList(OnBookListLoaderFinished listener);

    void getAllBookList(OnBookListLoaderFinished listener);

    void getBookList(Board board, OnBookListLoaderFinished listener);
    void getBookList(Subject subject, OnBookListLoaderFinished listener);

    void getAllBookPurchsedList(OnBookListLoaderFinished listener);

    void getDownloadedBookList(OnBookListLoaderFinished listener);

    void getBookListinCart(OnBookListLoaderFinished listener);

    /**
     * Receives either a whole list through setBookList or single books through addBookList.
     */
    interface OnBookListLoaderFinished {
        void setBookList(List<Book> list);

        void addBookList(Book book);
    }
}
