/*
 * Callbacks a book list screen implements: replace all books at once, or add one.
 */
package com.dalrevio.ebooks.view.seller.book;

import com.dalrevio.ebooks.model.bean.Book;

import java.util.List;

public interface BookListView {

    public void setBookList(List<Book> mBookList);

    public void addBookList(Book book);
}
