/*
 * Shows one book in the cart list and lets the user remove it from the cart. The constructor binds
 * the views and creates a presenter that reports results back through the BookItemView callbacks
 * in this class. setBookHolderValues fills the name, price, discount, subtotal and image from a
 * Book and keeps it for later actions. Tapping the overflow icon opens a BookRemoveMenu; its
 * remove callback asks the presenter to remove the kept book, and a successful add or remove is
 * passed on to the CartUpdateListener.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.presenter.seller.book.BookItemPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.BooktItemPresenter;
import com.dalrevio.ebooks.view.seller.book.BookItemView;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolder;
import com.dalrevio.ebooks.view.seller.book.BookRemoveMenu;

public class CartBookItemHolder extends BookItemViewHolder implements BookItemView, BookRemoveMenu.OnRemoveButtonClickListener {

    @BindView(R.id.txt_bookname)
    protected TextView bookName;

    @BindView(R.id.txt_price)
    protected TextView bookPrice;

    @BindView(R.id.txt_discount)
    protected TextView bookDiscount;

    @BindView(R.id.txt_subtotal)
    protected TextView subTotal;

    @BindView(R.id.book_overflow_image)
    protected ImageView menuIcon;

    @BindView(R.id.book_image)
    protected ImageView mBookImage;

    protected BooktItemPresenter presenter;

    Context mContext;

    /**
     * Set only by the two-argument constructor; the success callbacks call it without a null
     * check, so a holder built with the one-argument constructor must not receive them.
     */
    protected CartUpdateListener mListener;

    public CartBookItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        presenter = new BookItemPresenterImpl(this);
    }

    public CartBookItemHolder(View itemView, CartUpdateListener listener) {
        this(itemView);
        this.mListener = listener;
    }

    @Override
    public void setBookHolderValues(Book book) {
        // A null book returns early and leaves the previous values in place, including the kept
        // mBook.
        if (book == null) {
            return;
        }
        this.mBook = book;
        bookName.setText(mBook.getmBookName());

        setPrice(bookPrice, mContext.getString(R.string.finalPrice), mBook.getmPrice(), true, true);
        setPrice(bookDiscount, mContext.getString(R.string.discount), mBook.getmDiscount(), false, true);
        setPrice(subTotal, mContext.getString(R.string.book_subTotal), mBook.getmDiscountedPrice(), true, false);

        mImageLoader.loadImage(book.getmBookPicURL(), mBookImage);
    }

    /**
     * Called by the generated binding when menuIcon is clicked; the menu is anchored to that icon
     * and reports a remove choice back through onRemoveClick.
     */
    public void onMenuClick() {
        BookRemoveMenu menu = new BookRemoveMenu(mContext, menuIcon, this);
        menu.createMenu(mBook);
    }


    @Override
    public void setAddToCartSuccess() {
        mListener.onCartUpdateSuccessfull();
    }

    @Override
    public void setremoveToCartSuccess() {
        mListener.onCartUpdateSuccessfull();
    }

    /**
     * Failures are ignored, so the cart list is not reloaded and the row keeps showing the book.
     */
    @Override
    public void setAddToCartFail() {

    }

    @Override
    public void setremoveToCartFail() {

    }

    /**
     * Removes whichever book was last passed to setBookHolderValues, so that call must come first.
     */
    @Override
    public void onRemoveClick() {
        //Remove button listener
        presenter.removeFromCart(mBook);
    }
}
