/*
 * Shows a book list that is driven by a search box in the options menu, with no initial load of
 * its own. onCreateView builds the list through the base fragment and creates the search
 * presenter. onCreateOptionsMenu inflates the menu, finds the SearchView and sets it up with this
 * fragment as its query listener. Each typed or submitted query then goes first to the adapter
 * made in getBookListAdapter and then to the presenter. Rows use SimpleBookItemHolder with the
 * book_list_item layout.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.presenter.seller.book.BookSearchViewPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.IBookSearchViewPresenter;

/**
 * Fragment use to search eBooks
 */
public class SearchBookListFragment extends BookListFragment implements SearchView.OnQueryTextListener {

    private SearchView mSearchView;
    private IBookSearchViewPresenter mSearchPresenter;
    /**
     * Kept from getBookListAdapter so that the query callbacks can pass the current text to the
     * same adapter the list uses. It stays null until that method runs, which is why the callbacks
     * check it first.
     */
    private BookListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Hidden at once because getBooks is overridden to load nothing, so nothing here waits on
        // a load.
        hideProgressBar();
        // A new presenter is made each time the view is created, and it is told about the new view
        // right away.
        mSearchPresenter = new BookSearchViewPresenterImpl(this);
        mSearchPresenter.onCreateView();

        return v;
    }

    private void setupSearchView() {
        if (mSearchView == null) {
            return;
        }
        try {
            // A max width of Integer.MAX_VALUE lets the field span the whole toolbar. Turning
            // iconified-by-default off and calling setIconified(false) makes it open already
            // expanded and focused. Errors in this block are printed and do not stop the
            // searchable-info step below.
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            mSearchView.setIconifiedByDefault(false);
            mSearchView.setIconified(false);
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setQueryHint("Search eBooks, Notes, Subjects...");
            mSearchView.requestFocus();

            // Style the search text for dark background
            EditText searchEditText = mSearchView.findViewById(
                    com.dalrevio.ebooks.R.id.search_src_text);
            if (searchEditText != null) {
                searchEditText.setTextColor(0xFFFFFFFF);
                searchEditText.setHintTextColor(0xB3FFFFFF);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Kept in its own try block, so an error here is dropped without touching the listener and
        // styling already set.
        try {
            if (getActivity() != null) {
                SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
                if (searchManager != null) {
                    mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
                }
            }
        } catch (Throwable t) {
            // Safely ignore
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.search_activity_menu, menu);

            // Get SearchView using ID or Action View
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            if (searchMenuItem != null) {
                // Try compat way first
                View actionView = MenuItemCompat.getActionView(searchMenuItem);
                if (actionView instanceof SearchView) {
                    mSearchView = (SearchView) actionView;
                } else if (searchMenuItem.getActionView() instanceof SearchView) {
                    mSearchView = (SearchView) searchMenuItem.getActionView();
                }
                // Force expand it if it's an action item
                MenuItemCompat.expandActionView(searchMenuItem);
            }

            if (mSearchView != null) {
                setupSearchView();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the query as handled, so the SearchView does not run its own
        // default submit action.
        if (adapter != null) adapter.setSearchQuery(query);
        if (mSearchPresenter != null) mSearchPresenter.onQuerySubmitted(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Called on every edit, including when the field is cleared to an empty string, so the
        // adapter and presenter see each intermediate query.
        if (adapter != null) adapter.setSearchQuery(query);
        if(mSearchPresenter != null) mSearchPresenter.onQueryChanged(query);
        return true;
    }

    @Override
    protected void getBooks(Bundle savedInstanceState) {
        // Intentionally Blank
    }

    @Override
    protected BookListAdapter getBookListAdapter() {
        // A new adapter is made on each call, and the field always points to the one last given to
        // the base class.
        adapter = new BookListAdapter(this);
        return adapter;
    }

    @Override
    public BookItemViewHolder createBookHolder(View view) {
        return new SimpleBookItemHolder(view);
    }

    public static Fragment newInstance() {
        return new SearchBookListFragment();
    }

    @Override
    public int getBookItemViewID() {
        // The binding for SimpleBookItemHolder needs every id it looks up to exist in this layout,
        // or binding throws.
        return R.layout.book_list_item;
    }
}
