/*
 * Binds one book to a list row and handles the row's clicks in one of two modes, chosen by whether
 * the row's context is ActivityMyEbooks. In that activity only a read button and a tap on the
 * whole card are offered, and both open the book's PDF. Elsewhere the row shows price, discount,
 * buy, read-with-ad and an overflow menu, and a tap opens the detail screen. ButterKnife fills the
 * view fields in the constructor, and the click methods read the book stored by
 * setBookHolderValues. Buying goes through the item presenter, which reports back through
 * setAddToCartSuccess or setAddToCartFail, and both of these open the cart dialog.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.presenter.seller.book.BookItemPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.BooktItemPresenter;
import com.dalrevio.ebooks.view.pdf.Activity3DPdfViewer;
import com.dalrevio.ebooks.view.seller.cart.CartDialog;

/**
 * ViewHolder to hold book_list_view_item
 */
public class SimpleBookItemHolder extends BookItemViewHolder implements BookItemView {

    protected TextView bookName;

    protected TextView bookAuthor;

    protected TextView bookPrice;

    protected TextView bookDiscount;

    protected Button buy;

    protected Button btnReadWithAd;

    protected LinearLayout actionButtonsContainer;

    protected View btnMyEbookRead;

    protected ImageView menuIcon;

    protected TextView mBookType;

    protected ImageView mBookImage;

    /**
     * Created with this holder as its view, so cart results come back through the BookItemView
     * callbacks below.
     */
    protected BooktItemPresenter presenter;
    DialogFragment mCartDialog;
    /**
     * The row view's context, used for resources, for starting activities and for the My Ebooks
     * mode check.
     */
    Context mContext;

    public SimpleBookItemHolder(View itemView) {
        super(itemView);
        // Fills the view fields through SimpleBookItemHolder_ViewBinding, which also wires the
        // four click handlers. A required id missing from the layout throws here.
        ButterKnife.bind(this, itemView);
        presenter = new BookItemPresenterImpl(this);
        mContext = itemView.getContext();
    }

    private int dpToPx(int dp) {
        // Rounds dp times screen density to the nearest pixel. For example, 36 dp at density 1.5
        // gives 54 + 0.5 = 54.5, which casts to 54. Without a context it assumes a factor of 2.
        if (mContext == null) return dp * 2;
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the book directly in the PDF viewer without navigating to detail page.
     */
    private void openBookDirectly() {
        // URLs are tried in order: the full book URL, then the sample URL if that is null or
        // blank, then a fixed bundled path. The name falls back to a fixed title.
        if (mBook == null) return;
        String bookUrl = mBook.getmBookURL();
        if (bookUrl == null || bookUrl.trim().isEmpty()) {
            bookUrl = mBook.getmBookSampleURL();
        }
        if (bookUrl == null || bookUrl.trim().isEmpty()) {
            bookUrl = "notebook/10th.pdf";
        }
        String bookName = mBook.getmBookName() != null ? mBook.getmBookName() : "OneSS eBook";

        Activity3DPdfViewer.start(mContext, bookUrl, bookName);
    }

    private boolean is3DReadBook(Book book) {
        // True when the code or URL contains "10th", or when the lowercased name does. A null book
        // gives false.
        if (book == null) return false;
        String code = book.getmBookCode();
        String url = book.getmBookURL();
        String name = book.getmBookName();
        return (code != null && code.contains("10th"))
                || (url != null && url.contains("10th"))
                || (name != null && name.toLowerCase().contains("10th"));
    }

    @Override
    public void setBookHolderValues(Book book) {
        // Delegates with an empty query.
        setBookHolderValues(book, "");
    }

    @Override
    public void setBookHolderValues(Book book, String query) {
        // A null book changes nothing, so the row keeps whatever it last showed and the stored
        // book is not replaced.
        if (book == null) {
            return;
        }

        // Stored because every click handler reads mBook at click time, not the book passed here.
        // This applies in both modes chosen below.
        this.mBook = book;

        if (bookName != null) {
            // Name, author and type each go through highlightText with the query and the same
            // fixed color.
            bookName.setText(highlightText(book.getmBookName(), query, 0xFFE53935));
        }

        if (bookAuthor != null) {
            bookAuthor.setText(highlightText(book.getmWriter(), query, 0xFFE53935));
        }

        if (mBookType != null) {
            mBookType.setText(highlightText(book.getmBookType(), query, 0xFFE53935));
        }

        // Check if we are in My Ebooks activity
        if (mContext instanceof com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks) {
            // Hide action elements
            if (bookPrice != null) bookPrice.setVisibility(View.GONE);
            if (bookDiscount != null) bookDiscount.setVisibility(View.GONE);
            if (menuIcon != null) menuIcon.setVisibility(View.GONE);
            if (actionButtonsContainer != null) actionButtonsContainer.setVisibility(View.GONE);

            // Show the Read Now button
            if (btnMyEbookRead != null) {
                btnMyEbookRead.setVisibility(View.VISIBLE);
                btnMyEbookRead.setOnClickListener(v -> openBookDirectly());
            }

            // Make the whole card clickable for reading directly
            itemView.setOnClickListener(v -> openBookDirectly());
        } else {
            // Hide the My Ebook Read button (for Store)
            if (btnMyEbookRead != null) btnMyEbookRead.setVisibility(View.GONE);

            // Show store elements
            if (menuIcon != null) menuIcon.setVisibility(View.VISIBLE);
            if (actionButtonsContainer != null) {
                actionButtonsContainer.setVisibility(View.VISIBLE);
                // Set proper margins for button row
                actionButtonsContainer.setGravity(android.view.Gravity.NO_GRAVITY);
                // The container's existing layout params are reused and only the top margin is
                // changed to 10 dp, for example 20 px at density 2.
                android.view.ViewGroup.MarginLayoutParams rowParams = 
                    (android.view.ViewGroup.MarginLayoutParams) actionButtonsContainer.getLayoutParams();
                if (rowParams != null) {
                    rowParams.topMargin = dpToPx(10);
                    actionButtonsContainer.setLayoutParams(rowParams);
                }
            }

            // Set price display
            if (bookPrice != null) {
                bookPrice.setVisibility(View.VISIBLE);
                // Falls back to "100" when the price is null, blank or exactly "0" after trimming.
                // Any other text is shown trimmed.
                String priceVal = (book != null && book.getmPrice() != null && !book.getmPrice().trim().isEmpty() && !book.getmPrice().trim().equals("0"))
                        ? book.getmPrice().trim() : "100";
                setPrice(bookPrice, mContext.getResources().getString(R.string.price), priceVal, false);
            }
            if (bookDiscount != null) {
                bookDiscount.setVisibility(View.VISIBLE);
                // Falls back to "50% OFF" when the discount is null, blank or "FREE" in any letter
                // case.
                String discountVal = (book != null && book.getmDiscount() != null && !book.getmDiscount().trim().isEmpty() && !book.getmDiscount().trim().equalsIgnoreCase("FREE"))
                        ? book.getmDiscount().trim() : "50% OFF";
                setPrice(bookDiscount, mContext.getResources().getString(R.string.discount), discountVal, false);
            }

            // Style Read with Ad button
            if (btnReadWithAd != null) {
                btnReadWithAd.setVisibility(View.VISIBLE);
                btnReadWithAd.setText("📺 Read with Ad");

                // Match Buy Now style
                android.widget.LinearLayout.LayoutParams readAdParams = new android.widget.LinearLayout.LayoutParams(
                        0, dpToPx(36), 1.0f);
                // Width 0 with weight 1 on both this button and the buy button makes them split
                // the row equally. End and right margins are both set, so the 6 dp gap holds under
                // either margin API.
                readAdParams.setMarginEnd(dpToPx(6));
                readAdParams.rightMargin = dpToPx(6);
                btnReadWithAd.setLayoutParams(readAdParams);
            }

            // Style Buy Now button with special highlight background
            if (buy != null) {
                buy.setVisibility(View.VISIBLE);
                buy.setBackgroundResource(R.drawable.book_detail_buy_btn);
                buy.setTextColor(0xFFFFFFFF);
                buy.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 13);
                buy.setTypeface(null, android.graphics.Typeface.BOLD);
                
                android.widget.LinearLayout.LayoutParams buyParams = new android.widget.LinearLayout.LayoutParams(
                        0, dpToPx(36), 1.0f);
                buyParams.setMarginStart(dpToPx(6));
                buyParams.leftMargin = dpToPx(6);
                buy.setLayoutParams(buyParams);

                // The button's final price falls back to "50" when the discounted price is null,
                // blank or "0".
                String priceVal = (book != null && book.getmDiscountedPrice() != null && !book.getmDiscountedPrice().trim().isEmpty() && !book.getmDiscountedPrice().trim().equals("0"))
                        ? book.getmDiscountedPrice().trim() : "50";
                setPrice(buy, mContext.getResources().getString(R.string.finalPrice), priceVal, true);
            }

            // Set click listener to open book detail
            itemView.setOnClickListener(v -> {
                // The book travels as the "Book" extra, read from mBook when the row is tapped.
                Intent intent = new Intent(mContext, ActivityBookDetail.class);
                intent.putExtra("Book", mBook);
                mContext.startActivity(intent);
            });
        }

        // Load book image
        mImageLoader.loadImage(book.getmBookPicURL(), mBookImage);
    }

    public void onMyEbookReadClick() {
        openBookDirectly();
    }

    /**
     * In My Ebooks the buy click opens the book instead. Elsewhere the presenter adds mBook to the
     * cart, and any exception is printed and dropped. A null mBook does nothing.
     */
    public void onBuyClick() {
        // Check if we are in My Ebooks activity - if so, buy button becomes "read"
        if (mContext instanceof com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks) {
            openBookDirectly();
            return;
        }

        try {
            if (mBook != null) {
                presenter.addToCart(mBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReadWithAdClick() {
        // Uses the same URL and name fallbacks as openBookDirectly, but starts the viewer through
        // its ad path and also passes the book.
        if (mBook == null) return;
        String bookUrl = mBook.getmBookURL();
        if (bookUrl == null || bookUrl.trim().isEmpty()) {
            bookUrl = mBook.getmBookSampleURL();
        }
        if (bookUrl == null || bookUrl.trim().isEmpty()) {
            bookUrl = "notebook/10th.pdf";
        }
        String bookName = mBook.getmBookName() != null ? mBook.getmBookName() : "OneSS eBook";
        // Always show ad before opening
        Activity3DPdfViewer.startWithAd(mContext, bookUrl, bookName, mBook);
    }

    public void onMenuClick() {
        // Don't show menu in My Ebooks activity
        if (mContext instanceof com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks) {
            return;
        }

        BookPurchaseMenu menu = new BookPurchaseMenu(mContext, menuIcon);
        menu.createMenu(mBook);
    }

    private FragmentActivity getFragmentActivity(Context context) {
        // Walks the chain of wrapped base contexts until it finds a FragmentActivity, since the
        // row's context may wrap one. Returns null if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void showCartDialog() {
        // The dialog is shown only when a FragmentActivity is found and is not finishing, since it
        // needs that activity's support fragment manager. Errors are printed.
        try {
            FragmentActivity activity = getFragmentActivity(mContext);
            if (activity != null && !activity.isFinishing()) {
                CartDialog dialog = CartDialog.newInstance();
                dialog.show(activity.getSupportFragmentManager(), "CartDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAddToCartSuccess() {
        showCartDialog();
    }

    @Override
    public void setAddToCartFail() {
        // Failure is reported as the book already being in the cart, and the cart dialog still
        // opens afterwards.
        Toast.makeText(mContext, mContext.getString(com.dalrevio.ebooks.R.string.book_already_in_cart), Toast.LENGTH_LONG).show();
        showCartDialog();
    }

    @Override
    public void setremoveToCartSuccess() {

    }

    @Override
    public void setremoveToCartFail() {

    }
}
