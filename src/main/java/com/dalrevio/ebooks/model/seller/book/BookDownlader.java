/*
 * Downloads a book's file through the shared DownloadManager, saving it under the book code plus
 * ".pdf". Progress, success and failure are forwarded one-to-one to the caller's listener.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.network.FileDownloader.DownloadManager;
import com.network.FileDownloader.IDownloadListener;
import com.dalrevio.ebooks.model.bean.Book;

public class BookDownlader implements IBookDownloader{

    @Override
    public void downloadBook(final onDownloadBookComplete listener, Book bookToDownload) {
        // For example, book code "B12" is stored as "B12.pdf"; the URL is taken from the book
        // unchanged.
        DownloadManager.getInstance().download(bookToDownload.getmBookURL(), bookToDownload.getmBookCode() +".pdf", new IDownloadListener() {
            @Override
            public void onDownloadSuccessfull() {
                listener.onBookDownloadSuccessfull();
            }

            @Override
            public void setDownloadPrecentage(int percent) {
                listener.setBookDownloadingPrecentage(percent);
            }

            @Override
            public void onDownloadFailed() {
                listener.onBookDownloadFail();
            }
        });
    }
}
