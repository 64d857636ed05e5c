/*
 * Abstract base screen for a book list: subclasses supply the adapter and decide what to load in
 * getBooks. onCreate builds the presenter with this fragment as its view, and the adapter, before
 * any view exists. onCreateView then binds views, attaches the adapter, shows a progress message
 * and starts loading from the fragment arguments. Results arrive through setBookList or
 * addBookList, which hide the progress and switch between the list and the empty layout.
 * filterBooks narrows the list and can be called before the adapter exists, in which case the
 * query waits in mPendingQuery.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.presenter.seller.book.BookListPresenter;
import com.dalrevio.ebooks.presenter.seller.book.BookListPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseFragment;

import java.util.List;

public abstract class BookListFragment extends EBookBaseFragment implements BookListView, BookItemViewHolderCreater {

    protected BookListPresenter mPresenter;

    protected RecyclerView mBookListView;

    protected RelativeLayout mEmptyLayout;

    protected BookListAdapter mBookListAdapter;

    /**
     * A query given before onCreate made the adapter; onCreate hands it to the adapter.
     */
    protected String mPendingQuery;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BookListPresenterImpl(this);
        mBookListAdapter = getBookListAdapter();
        // Passes any early query on; setSearchQuery turns null into "" and does not filter, so the
        // query takes effect when setmBookList receives loaded data.
        mBookListAdapter.setSearchQuery(mPendingQuery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_booklist, container, false);
        // Fills mBookListView and mEmptyLayout, which initBookList and the callbacks use, so it
        // must run first.
        ButterKnife.bind(this, view);

        initBookList(view);

        showProgressBar(getResources().getString(R.string.please_wait));
        // The subclass loads books for these arguments; results come back through setBookList or
        // addBookList.
        getBooks(getArguments());
        return view;
    }

    protected void initBookList(View view) {

        mBookListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBookListView.setLayoutManager(mLayoutManager);
        mBookListView.setAdapter(mBookListAdapter);
    }

    protected abstract void getBooks(Bundle bundle);


    @Override
    public void setBookList(List<Book> mBookList) {
        hideProgressBar();
        if (mBookListAdapter != null) {
            mBookListAdapter.setmBookList(mBookList);
        }
        if (mEmptyLayout != null) {
            // Checks the list passed in, not the count left after an active query; the empty
            // branch leaves the list view's visibility as it was.
            if (mBookList == null || mBookList.size() <= 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);


            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mBookListView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void addBookList(Book book) {
        hideProgressBar();
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
            mBookListView.setVisibility(View.VISIBLE);
        }

        if (mBookListAdapter != null) {
            mBookListAdapter.addBookList(book);
        }
    }



    public void getBookList(Board board) {
        mPresenter.getBookList(board);
    }

    public void getBookList(Subject subject) {
        mPresenter.getBookList(subject);
    }

    public void getBookListinCart() {
        mPresenter.getBookListinCart();
    }

    protected abstract BookListAdapter getBookListAdapter();

    /**
     * Visibility follows the filtered count: when nothing matches, the list hides and the empty
     * layout shows. A query given before the adapter exists is kept for it.
     */
    public void filterBooks(String query) {
        if (mBookListAdapter == null) {
            mPendingQuery = query;
        } else {
            // Filters first so getItemCount below reflects the matches.
            mBookListAdapter.filter(query);

            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(
                        mBookListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE
                );
            }

            if (mBookListView != null) {
                mBookListView.setVisibility(
                        mBookListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE
                );
            }
        }
    }
}
