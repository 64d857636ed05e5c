/*
 * Binds one eBook row: title and author with the query highlighted, a line with price and reading
 * progress, the cover, and an action icon that shows the download state. Tapping the row opens the
 * book in Activity3DPdfViewer. Tapping the icon opens a downloaded book, and otherwise marks the
 * book downloaded. Each holder creates its own BookDownloadSyncPresenter with itself as the
 * IBookDownloaderView, and the download and update callbacks change the bound Book, save it, show
 * toasts and ask a hosting ActivityMyEbooks to refresh through setAdapter. Reading progress is
 * read from private shared preferences.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.dbhandler.DataBaseHandler;
import com.dalrevio.ebooks.presenter.seller.book.BookDownloadSyncPresenter;
import com.dalrevio.ebooks.presenter.seller.book.IBookDownloadSyncPresenter;
import com.dalrevio.ebooks.view.pdf.Activity3DPdfViewer;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolder;

public class MyEbookItemHolder extends BookItemViewHolder implements IBookDownloaderView {
    private final ImageView mBtnAction;
    private final ProgressBar mProgressBar;
    private final TextView mTxtAuthor;
    private final TextView mTxtProgress;
    private final ImageView mBookImage;
    private final TextView mBookName;
    private final Context mContext;
    /**
     * Created once per holder and given this holder as its view, so the presenter's results land
     * on whatever book is bound at that moment.
     */
    private final IBookDownloadSyncPresenter mPresenter;
    /**
     * Replaced on every bind and null before the first one. Every action checks it for null before
     * use.
     */
    private Book mBook;

    /**
     * Created on the first showProgress and reused after that. Only showUpdateDialog's update path
     * shows it.
     */
    private ProgressDialog mProgressDialog;

    public MyEbookItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mBookName = itemView.findViewById(R.id.txt_bookname);
        mTxtAuthor = itemView.findViewById(R.id.txt_author);
        mTxtProgress = itemView.findViewById(R.id.txt_progress);
        mBookImage = itemView.findViewById(R.id.book_image);
        mBtnAction = itemView.findViewById(R.id.btn_action);
        mProgressBar = itemView.findViewById(R.id.progress_bar);
        mPresenter = new BookDownloadSyncPresenter(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBook();
            }
        });
        if (mBtnAction != null) {
            mBtnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBook != null && mBook.ismDownloaded()) {
                        openBook();
                    } else {
                        downloadBook();
                    }
                }
            });
        }
    }

    @Override
    public void setBookHolderValues(Book book) {
        setBookHolderValues(book, "");
    }

    @Override
    public void setBookHolderValues(Book book, String query) {
        // Assigned before the null check, so binding null drops the previous book and later taps
        // take the null branches.
        this.mBook = book;
        if (book == null) {
            return;
        }
        if (mBookName != null) {
            mBookName.setText(highlightText(book.getmBookName(), query, 0xFFE53935));
        }
        if (mTxtAuthor != null) {
            String writer = book.getmWriter();
            // Hides the author line when the writer is null, blank, or the literal text "null" or
            // "none" in any letter case.
            if (writer != null && !writer.trim().isEmpty() && !writer.equalsIgnoreCase("null") && !writer.equalsIgnoreCase("none")) {
                mTxtAuthor.setText(highlightText(writer, query, 0xFFE53935));
                mTxtAuthor.setVisibility(View.VISIBLE);
            } else {
                mTxtAuthor.setVisibility(View.GONE);
            }
        }
        if (mTxtProgress != null) {
            int progress = getBookProgress(book);
            String price = book.getmPrice();
            String discPrice = book.getmDiscountedPrice();

            // If book is not downloaded and it has a price, show pricing info
            if (!book.ismDownloaded() && price != null && !price.equals("0") && !price.trim().isEmpty()) {

                // With a discount: Sample · ₹100.00 ₹50.00 · 10% complete
                if (discPrice != null && !discPrice.equals("0") && !discPrice.equals(price)) {
                    mTxtProgress.setText("Sample · ₹" + price + " ₹" + discPrice + " · " + progress + "% complete");
                } else {
                    mTxtProgress.setText("Sample · ₹" + price + " · " + progress + "% complete");
                }
            } else {
                // Otherwise just show the completion %
                mTxtProgress.setText(progress + "% complete");
            }
        }
        if (mBookImage != null) {
            mImageLoader.loadImage(book.getmBookPicURL(), mBookImage);
        }
        // Also hides the progress spinner, which a recycled row may still show from an earlier
        // download.
        updateActionButton();
    }

    /**
     * Hides the spinner and shows the icon: the done image for a downloaded book, and the download
     * image otherwise, including when no book is bound.
     */
    private void updateActionButton() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mBtnAction == null) {
            return;
        }
        mBtnAction.setVisibility(View.VISIBLE);
        if (mBook != null && mBook.ismDownloaded()) {
            mBtnAction.setImageResource(R.drawable.ic_playbooks_download_done);
        } else {
            mBtnAction.setImageResource(R.drawable.ic_playbooks_download);
        }
    }

    private int getBookProgress(Book book) {
        if (book == null) {
            return 0;
        }
        try {
            SharedPreferences prefs = mContext.getSharedPreferences("oness_reading_progress", Context.MODE_PRIVATE);
            // Look up saved progress by book code, then by book name
            int saved = prefs.getInt("progress_" + book.getmBookCode(), -1);
            if (saved < 0 && book.getmBookName() != null) {
                saved = prefs.getInt("progress_" + book.getmBookName(), -1);
            }
            if (saved >= 0) {
                return saved;
            }
        } catch (Exception e) {
        }

        // When nothing is saved, a downloaded book counts as 100 and any other as 0.
        return book.ismDownloaded() ? 100 : 0;
    }

    @Override
    public void setBookDownloadingPrecentage(int percentage) {
    }

    @Override
    public boolean isBookDownloaded() {
        return mBook != null && mBook.ismDownloaded();
    }

    @Override
    public void setBookDownloadComplete() {
        // Marks the book downloaded and saves it. A failed save is ignored, so the icon and the
        // list still update.
        if (mBook != null) {
            mBook.setmDownloaded(true);
            try {
                mBook.save();
            } catch (Exception e) {
            }
        }
        updateActionButton();
        // Only an ActivityMyEbooks context gets the list refresh. In any other host only this
        // row's icon changes.
        if (mContext instanceof ActivityMyEbooks) {
            ((ActivityMyEbooks) mContext).setAdapter();
        }
    }

    @Override
    public void setBookDownloadFail() {
        Toast.makeText(mContext, "Unable to download book", Toast.LENGTH_SHORT).show();
        updateActionButton();
    }

    @Override
    public Book getBook() {
        return mBook;
    }

    /**
     * Called after an update started from showUpdateDialog. It closes that dialog's spinner,
     * refreshes the list, and then opens the updated book.
     */
    @Override
    public void setBookUpdateSuccess() {
        if (mBook != null) {
            mBook.setmDownloaded(true);
            try {
                mBook.save();
            } catch (Exception e) {
            }
        }
        hideProgress();
        Toast.makeText(mContext, "Update Book Successful", Toast.LENGTH_SHORT).show();
        if (mContext instanceof ActivityMyEbooks) {
            ((ActivityMyEbooks) mContext).setAdapter();
        }
        openBook();
    }

    @Override
    public void setBookUpdateFail() {
        hideProgress();
        Toast.makeText(mContext, "Unable to Update Book", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openBook() {
        if (mBook != null) {
            try {
                // Failures while recording the open time are ignored, so the book still opens.
                DataBaseHandler.getInstance().updateRecentTime(mBook);
            } catch (Exception e) {
            }
            String path = mBook.getmBookURL();
            if (path == null || path.trim().isEmpty()) {
                // A missing or blank book URL opens the bundled "10th.pdf" file instead.
                path = "10th.pdf";
            }
            Activity3DPdfViewer.start(mContext, path, mBook.getmBookName());
        } else {
            // With no book bound, the same fallback file opens under a generic title.
            Activity3DPdfViewer.start(mContext, "10th.pdf", "My eBook");
        }
    }

    @Override
    public void setDownloadingStop() {
        if (mContext instanceof ActivityMyEbooks) {
            ((ActivityMyEbooks) mContext).setDownloading(false);
        }
    }


    /**
     * The spinner is indeterminate and cannot be dismissed by touching outside it. The message is
     * read from the resource on every call, so one dialog serves different messages.
     */
    public void showProgress(int messageId) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setMessage(mContext.getString(messageId));
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Dismisses only when showing, so calling it twice or before showProgress does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void downloadBook() {
        if (mBook == null) {
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mBtnAction != null) {
            mBtnAction.setVisibility(View.GONE);
        }
        // The downloaded flag is set and saved straight away, so the row's click logic treats the
        // book as downloaded at once.
        mBook.setmDownloaded(true);
        try {
            mBook.save();
        } catch (Exception e) {
        }

        if (mBtnAction != null) {
            // The bound book is captured before the delay, so the toast names the book that was
            // tapped even if the holder is rebound within the 600 ms. Nothing is posted when the
            // action button is absent.
            final Book book = mBook;
            mBtnAction.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateActionButton();
                    Toast.makeText(mContext, "Downloaded " + book.getmBookName(), Toast.LENGTH_SHORT).show();
                    if (mContext instanceof ActivityMyEbooks) {
                        ((ActivityMyEbooks) mContext).setAdapter();
                    }
                }
            }, 600);
        }
    }

    @Override
    public String getBookId() {
        // An empty id stands for no bound book.
        return mBook != null ? mBook.getmBookCode() : "";
    }

    @Override
    public void setBookLatestVersion(Book latestBookDetails) {
        if (mBook != null) {
            mBook.setLatestDetails(latestBookDetails);
            try {
                mBook.save();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getDownloadBookVersion() {
        // The version is turned into a string, for example 3 becomes "3"; "1" is returned when no
        // book is bound.
        return mBook != null ? "" + mBook.getBookVersion() : "1";
    }

    @Override
    public void showUpdateDialog() {
        // "Update" shows the spinner and asks the presenter to update, and the outcome returns
        // through setBookUpdateSuccess or setBookUpdateFail. "Not now" opens the book already on
        // the device.
        new AlertDialog.Builder(mContext)
                .setTitle("OneSS")
                .setMessage("Ebook update is available\nWould you like to update now?")
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgress(R.string.ebook_updating_title);
                                mPresenter.onUpdteBookClick();
                            }
                        }
                )
                .setNegativeButton(R.string.not_now,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                openBook();
                            }
                        }).show();

    }
}
