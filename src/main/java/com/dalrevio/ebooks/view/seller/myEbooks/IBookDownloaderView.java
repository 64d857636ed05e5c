/*
 * Callbacks a book row offers a download and sync presenter: progress, download and update
 * results, book id and version, opening the book and the update prompt.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import com.dalrevio.ebooks.model.bean.Book;

public interface IBookDownloaderView {
    void setBookDownloadingPrecentage(int percentage);

    void setBookDownloadComplete();

    void setBookDownloadFail();

    boolean isBookDownloaded();

    Book getBook();

    void setBookUpdateSuccess();

    void setBookUpdateFail();

    void openBook();

    void setDownloadingStop();

    String getBookId();

    void setBookLatestVersion(Book latestBookDetails);

    String getDownloadBookVersion();

    void showUpdateDialog();
}
