/*
 * Shows a popup menu of purchase actions for one book and carries out the chosen action.
 * createMenu stores the book, rebuilds three items with fixed ids and shows the popup.
 * onMenuItemClick then opens the ad-supported reader or the details screen, or asks the presenter
 * created in init to add the book to the cart. The presenter reports back through the BookItemView
 * callbacks, and both the success and the failure callback open the cart dialog. createMenu has to
 * run before a click, because each action reads the book it stored.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.presenter.seller.book.BookItemPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.BooktItemPresenter;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.pdf.Activity3DPdfViewer;
import com.dalrevio.ebooks.view.seller.cart.CartDialog;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;

/**
 * Creates pop up menu to buy book
 */
public class BookPurchaseMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener
        , BookItemView {

    /**
     * Used for toasts, intents and finding the hosting FragmentActivity; set once by init from
     * whichever constructor ran.
     */
    private Context mContext;

    /**
     * Book from the last createMenu call; it may be null, and the read branch handles that with a
     * fallback path and title.
     */
    private Book mBook;

    DialogFragment mCartDialog;

    /**
     * Created in init with this menu as its view, so cart results come back through
     * setAddToCartSuccess and setAddToCartFail.
     */
    protected BooktItemPresenter presenter;

    public BookPurchaseMenu(Context context, View anchor) {
        super(context, anchor);
        init(context);
    }

    public BookPurchaseMenu(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
        init(context);
    }

    public BookPurchaseMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
        init(context);
    }



    /**
     * Every constructor ends here, so the context and presenter are set before createMenu can run,
     * and subclasses that only call the super constructors get the same setup.
     */
    public void init(Context context) {
        mContext = context;
        presenter = new BookItemPresenterImpl(this);
    }

    public void createMenu(Book book) {
        mBook = book;

        // The book is stored before this return, but the popup stays empty and is not shown.
        if (mContext instanceof ActivityMyEbooks) {
            //user comes from MyEbooks
            //no need to show menu
            return;
        }

        // Clearing first stops repeated createMenu calls on the same instance from stacking
        // duplicate items.
        this.getMenu().clear();

        String price;
        // Uses the trimmed discounted price unless it is null, blank or exactly "0"; for example "
        // 90 " shows as Rs. 90, while "0" or a null book falls through to the default.
        if (mBook != null &&
                mBook.getmDiscountedPrice() != null && !mBook.getmDiscountedPrice().trim().isEmpty() && !mBook.getmDiscountedPrice().trim().equals("0")) {
            price = mBook.getmDiscountedPrice().trim();
        } else {
            price = "50"; // Default price if discounted price is not available
        }

        // Ids 201 to 203 are the values onMenuItemClick switches on; the third argument orders the
        // items from top to bottom.
        this.getMenu().add(0, 201, 0, "\uD83D\uDED2 Buy (Rs. " + price + ")");
        this.getMenu().add(0, 202, 1, "\uD83D\uDCFA Read with Ad (Instant)");
        this.getMenu().add(0, 203, 2, "ℹ️ Book Details");

        this.setOnMenuItemClickListener(this);
        this.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case also accepts a resource id, so an inflated item with that id triggers the same
        // action as its numbered item.
        switch(item.getItemId()) {

            case R.id.freeSample:
            case 202: {
                // Open the ad screen; fall back to the bundled PDF when the book has no URL.
                String pdfUrl = "notebook/10th.pdf";
                // Precedence is the full book URL, then the sample URL, then the bundled path; a
                // URL counts only if it is non-blank after trimming, but it is passed on
                // untrimmed.
                if (mBook != null) {
                    if (mBook.getmBookURL() != null && !mBook.getmBookURL().trim().isEmpty()) {
                        pdfUrl = mBook.getmBookURL();
                    } else if (mBook.getmBookSampleURL() != null && !mBook.getmBookSampleURL().trim().isEmpty()) {
                        pdfUrl = mBook.getmBookSampleURL();
                    }
                }
                String bookName = (mBook != null) ? mBook.getmBookName() : "OneSS eBook";
                Activity3DPdfViewer.startWithAd(mContext, pdfUrl, bookName, mBook);
                break;
            }

            case R.id.overflow_bookPrice:
            case 201: {
                // Buy — with login gate
                if (!Ebooks.isLoggedIn()) {
                    // A logged-out user gets a toast and the login screen, and the method returns
                    // before the presenter is called, so nothing is added to the cart.
                    Toast.makeText(mContext, "Please login to purchase book", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(mContext, LoginSignUpActivity.class);
                    mContext.startActivity(loginIntent);
                    return true;
                }
                // The result comes back through setAddToCartSuccess or setAddToCartFail, not
                // through a return value here.
                presenter.addToCart(mBook);
                break;
            }

            case 203: {
                // Book Details
                Intent detailIntent = new Intent(mContext, ActivityBookDetail.class);
                // putExtra accepts the Book here only because it is Serializable or Parcelable;
                // the detail screen has to read the key "Book".
                detailIntent.putExtra("Book", mBook);
                mContext.startActivity(detailIntent);
                break;
            }
        }
        // Returns true for every id, including unmatched ones, so the click is always reported as
        // handled.
        return true;
    }

    @Override
    public void setAddToCartSuccess() {
        showCartDialog();
    }


    @Override
    public void setremoveToCartSuccess() {

    }

    public void setRate(Book book) {

    }

    @Override
    public void setAddToCartFail() {
        Log.e("Ebooks", "book add to cart fail");
        // The failure is shown to the user as the book already being in the cart, and the cart
        // dialog still opens, just as on success.
        Toast.makeText(mContext, mContext.getString(R.string.book_already_in_cart), Toast.LENGTH_LONG).show();
        showCartDialog();
    }

    @Override
    public void setremoveToCartFail() {

    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets a FragmentActivity;
     * returns null when the chain ends first, as it does for an application context.
     */
    private FragmentActivity getFragmentActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void showCartDialog() {
        try {
            FragmentActivity activity = getFragmentActivity(mContext);
            // A missing or finishing activity is skipped, and any exception from show is only
            // printed, for example one from committing after the activity state was saved.
            if (activity != null && !activity.isFinishing()) {
                CartDialog.newInstance().show(activity.getSupportFragmentManager(), "CartDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
