package com.dalrevio.ebooks.presenter.seller.book;

import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.BookDownloadDetails;
import com.dalrevio.ebooks.model.seller.book.BookDownlader;
import com.dalrevio.ebooks.model.seller.book.BookDownloadSyncer;
import com.dalrevio.ebooks.model.seller.book.IBookDownloadSyncer;
import com.dalrevio.ebooks.model.seller.book.IBookDownloader;
import com.dalrevio.ebooks.view.seller.myEbooks.IBookDownloaderView;

/**
 * Every download or read first syncs the book details, then downloads, asks to update, or opens
 * the book.
 */
public class BookDownloadSyncPresenter implements IBookDownloadSyncPresenter, IBookDownloadSyncer.OnBookDetailSynced,
		IBookDownloader.onDownloadBookComplete {

	IBookDownloaderView mView;

	public BookDownloadSyncPresenter(IBookDownloaderView pView) {
		mView = pView;
	}

	@Override
	public void onDownloadButtonClick() {
		new BookDownloadSyncer().getBookDetails(this, mView.getBookId());
	}

	@Override
	public void onReadBookClick() {

		// syncing for any updation and then open book
		new BookDownloadSyncer().getBookDetails(this, mView.getBookId());
	}

	@Override
	public void onUpdteBookClick() {
		// The flag is set before the download starts so the completion callbacks report the
		// outcome as an update. This relies on mLatestBookVersion from an earlier successful sync.
		IBookDownloader mDownloader = new BookDownlader();
		isUpdateClick = true;
		mDownloader.downloadBook(this, mLatestBookVersion);
	}

	Book mLatestBookVersion;

	boolean isUpdateClick = false;

	@Override
	public void onBookDetailSyncSuccessfully(BookDownloadDetails pBookDownloadDetails) {

		// Kept so that a later update click downloads this exact version.
		mLatestBookVersion = pBookDownloadDetails.getBook();

		// if book already downloaded
		if (mView.isBookDownloaded()) {
			// A change in either the version or the URL counts as an update.
			mView.setDownloadingStop();

			// book version check
			if (!mView.getDownloadBookVersion().equals(mLatestBookVersion.getBookVersion())
					|| !mView.getBook().getmBookURL().equals(mLatestBookVersion.getmBookURL())) {
				// book version changed ask user for updation
				mView.showUpdateDialog();

			} else {
				// book not herd any modification open it directly
				mView.openBook();
			}
		} else {
			// book not downloaded download it
			new BookDownlader().downloadBook(this, mLatestBookVersion);
		}

	}

	@Override
	public void onBookDetailSyncFailed() {
		// A failed sync still opens a local copy if one exists; otherwise only the progress stops.
		mView.setDownloadingStop();

		if (mView.isBookDownloaded()) {
			// open the book if downloaded but following the syncing new detail
			// not available
			mView.openBook();
		}
	}

	@Override
	public void onBookDownloadSuccessfull() {
		// The synced version is recorded first, so later checks compare against what was just
		// downloaded.
		mView.setBookLatestVersion(mLatestBookVersion);
		mView.setDownloadingStop();
		// The flag is cleared so the next download is reported as a plain download.
		if (isUpdateClick) {
			// if update click so set updation compelte
			isUpdateClick = false;
			mView.setBookUpdateSuccess();
		} else {
			//else book download complete
			mView.setBookDownloadComplete();

		}
	}

	@Override
	public void setBookDownloadingPrecentage(int pPrecentage) {
		mView.setBookDownloadingPrecentage(pPrecentage);
	}

	@Override
	public void onBookDownloadFail() {
		mView.setDownloadingStop();

		// The flag is cleared on failure too, so a failed update does not mark the next download
		// as an update.
		if (isUpdateClick) {
			// if update click so set updation fail
			mView.setBookUpdateFail();
			isUpdateClick = false;
		} else {
			//else book download fail
			mView.setBookDownloadFail();
		}

	}

}
