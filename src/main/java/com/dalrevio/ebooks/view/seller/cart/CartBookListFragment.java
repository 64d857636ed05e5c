/*
 * Adapts the shared book list fragment to the cart: it uses the cart item layout, builds
 * CartBookItemHolder rows wired back to itself, and loads books with getBookListinCart instead of
 * a bundle-driven query. When a row reports a successful cart update, onCartUpdateSuccessfull
 * reloads the cart. setBookList refreshes the item count label and tells the OnCartEmptyListener
 * when the list is null or empty. CartDialog registers itself as that listener through
 * setCartEmptyListener.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.presenter.seller.book.BookListPresenterImpl;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolder;
import com.dalrevio.ebooks.view.seller.book.BookListAdapter;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;

import java.util.List;

public class CartBookListFragment extends BookListFragment implements CartUpdateListener {
    @BindView(R.id.total_cart_items)
    TextView mTxtTotalItemsCount;
    /**
     * Null until setCartEmptyListener is called; the empty-cart notice is skipped while it is
     * null.
     */
    OnCartEmptyListener mListener;

    public interface OnCartEmptyListener {
        void setCartEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart_dialog, container, false);

        ButterKnife.bind(this, view);

        /* Initialize the presenter class with this    */
        if (mPresenter == null) {
            // Created only when absent, so a recreated view keeps the existing presenter and
            // adapter.
            mPresenter = new BookListPresenterImpl(this);
        }

        /* Initalize the Book List adapter */
        if (mBookListAdapter == null) {
            mBookListAdapter = getBookListAdapter();
        }

        initBookList(view);

        // The bundle is ignored by the override below, so passing null is harmless.
        getBooks(null);

        if (mTxtTotalItemsCount != null && mBookListAdapter != null) {
            // Shows the adapter size at this moment; setBookList overwrites it when the cart
            // contents arrive.
            mTxtTotalItemsCount.setText("" + mBookListAdapter.getItemCount());
        }

        return view;
    }

    @Override
    protected void getBooks(Bundle bundle) {
        //Get the book list in the cart
        getBookListinCart();
    }

    @Override
    protected BookListAdapter getBookListAdapter() {
        return new BookListAdapter(this);
    }

    @Override
    public void setBookList(List<Book> books) {
        // Notifies before handing the list to super; CartDialog responds by dismissing itself.
        if (books == null || books.size() <= 0) {
            if (mListener != null) {
                mListener.setCartEmpty();
            }
        }
        super.setBookList(books);
        if (this.mTxtTotalItemsCount != null) {
            // A null list is shown as 0 rather than failing.
            this.mTxtTotalItemsCount.setText("" + (books != null ? books.size() : 0));
        }

    }

    @Override
    public void addBookList(Book book) {
        super.addBookList(book);
        if (mTxtTotalItemsCount != null) {
            // Counts from the adapter after super has added the book.
            mTxtTotalItemsCount.setText("" + mBookListAdapter.getItemCount());
        }
    }

    @Override
    public int getBookItemViewID() {
        return R.layout.cart_book_list_item;
    }

    @Override
    public BookItemViewHolder createBookHolder(View view) {
        // Passing this fragment means any row's successful update reloads the whole cart through
        // onCartUpdateSuccessfull.
        return new CartBookItemHolder(view, this);
    }

    @Override
    public void onCartUpdateSuccessfull() {
        getBookListinCart();
    }

    public void setCartEmptyListener(OnCartEmptyListener listener) {
        this.mListener = listener;
    }
}
