/*
 * Declares an asynchronous book download whose listener receives percentage progress, then success
 * or failure.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.dalrevio.ebooks.model.bean.Book;

public interface IBookDownloader {

    void downloadBook(onDownloadBookComplete listener, Book bookToDownload);

    interface onDownloadBookComplete {
        void setBookDownloadingPrecentage(int percent);
        void onBookDownloadSuccessfull();
        void onBookDownloadFail();
    }

}
