/*
 * Gives a cart item a popup with only the remove action: createMenu inflates the remove menu
 * resource and shows it, and a click on the remove item goes to the OnRemoveButtonClickListener
 * given at construction. Construction still runs the parent init, so a presenter is created even
 * though nothing here calls it.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;

/**
 * Creates pop up menu for items in cart
 */
public class BookRemoveMenu extends BookPurchaseMenu {
    OnRemoveButtonClickListener mRemoveBookListener;

    public BookRemoveMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public BookRemoveMenu(Context context, View anchor, OnRemoveButtonClickListener l) {
        this(context, anchor);

        mRemoveBookListener = l;
    }

    public BookRemoveMenu(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
    }

    public BookRemoveMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
    }

    /**
     * The book argument is ignored; only the items from the inflated resource are shown.
     */
    public void createMenu(Book book) {
        MenuInflater inflater = getMenuInflater();
        Menu m = this.getMenu();
        inflater.inflate(R.menu.menu_remove_book, m);

        this.setOnMenuItemClickListener(this);
        this.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Any other item, including unknown ids, is still consumed by returning true.
        if(item.getItemId() == R.id.remove_book){
            mRemoveBookListener.onRemoveClick();
            return true;
        }

        return true;
    }

    public interface OnRemoveButtonClickListener{
        public void onRemoveClick();
    }
}
