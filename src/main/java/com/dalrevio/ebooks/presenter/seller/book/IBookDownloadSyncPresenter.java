/*
 * Declares the user actions on a book entry: download, read and update.
 */
package com.dalrevio.ebooks.presenter.seller.book;

public interface IBookDownloadSyncPresenter {

	public void onDownloadButtonClick();

	public void onReadBookClick();

	void onUpdteBookClick();

}
