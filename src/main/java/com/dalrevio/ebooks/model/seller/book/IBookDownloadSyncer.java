/*
 * Declares an asynchronous lookup of a book's download details, reported through success or
 * failure callbacks.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.dalrevio.ebooks.model.bean.BookDownloadDetails;

public interface IBookDownloadSyncer {

    void getBookDetails(OnBookDetailSynced listener, String bookid);

    interface OnBookDetailSynced {
        void onBookDetailSyncSuccessfully(BookDownloadDetails bookDetails);
        void onBookDetailSyncFailed();
    }
}
