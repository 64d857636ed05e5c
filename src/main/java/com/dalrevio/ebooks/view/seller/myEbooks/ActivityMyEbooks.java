/*
 * Shows the user's purchased eBooks in a vertical list with a search box that filters it as the
 * user types, and swaps in an empty-state layout whenever the adapter reports no items. On
 * creation it styles the status bar, wires the list and the search bar, asks a
 * BookListIntractorImpl for the purchased books with itself as the listener, and finally checks
 * the external-storage write permission. setBookList replaces the list and addBookList appends to
 * it, and item holders call setAdapter and setDownloading after a book's state changes. The
 * activity also supplies the row layout and holder type to the adapter, and exposes the permission
 * and downloading flags through getters and setters.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.book.BookListIntractor;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolder;
import com.dalrevio.ebooks.view.seller.book.BookItemViewHolderCreater;
import com.dalrevio.ebooks.view.seller.book.BookListAdapter;
import com.dalrevio.ebooks.view.seller.book.SimpleBookItemHolder;

import java.util.List;

public class ActivityMyEbooks extends EBookBaseActivity implements BookItemViewHolderCreater, BookListIntractor.OnBookListLoaderFinished {

    private RecyclerView mRecyclerView;
    private RelativeLayout mEmptyLayout;
    private BookListAdapter mAdapter;
    private ImageView mBtnBack;
    private EditText mSearchInput;
    private ImageView mBtnClearSearch;
    /**
     * False until permission is confirmed, and stays false while a runtime request is pending;
     * onRequestPermissionsResult sets the final value.
     */
    private boolean isDownloadPermission = false;
    /**
     * Volatile, so a write from one thread is seen by reads on another, such as the main thread
     * reading isDownloading.
     */
    private volatile boolean isDownloading;

    /**
     * Gives the status bar the primary colour with light icons and no fullscreen, on API 21 and
     * above only. Any failure is swallowed, which leaves the bar as it was.
     */
    private void setupBlueStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // Masks out the light-status-bar and fullscreen bits and keeps every other
                        // flag, so the icons draw light on the coloured bar.
                        decorView.setSystemUiVisibility(
                                decorView.getSystemUiVisibility() &
                                        ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR &
                                        ~View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView. It runs again in onResume and whenever
        // focus returns, so flags changed in between are put back.
        setupBlueStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ebooks);
        mRecyclerView = findViewById(R.id.my_ebooks_recycler_view);
        mEmptyLayout = findViewById(R.id.emptylayout);

        initRecyclerView();
        initSearchBar();
        loadBooks();
        // Runs after the list is loading. It returns false when a request had to be made, and the
        // real answer arrives later in onRequestPermissionsResult.
        isDownloadPermission = getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The activity is passed as the holder creator, so the adapter builds rows from
            // getBookItemViewID and createBookHolder.
            mAdapter = new BookListAdapter(this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void loadBooks() {
        BookListIntractor intractor = new BookListIntractorImpl();
        // Passes this activity as the OnBookListLoaderFinished listener for the purchased-book
        // query.
        intractor.getAllBookPurchsedList(this);
    }

    public void setBookList(final List<Book> bookList) {
        if (mAdapter != null) {
            mAdapter.setmBookList(bookList);
            // A search typed before the books arrived is applied again to the new list; a blank or
            // whitespace-only query leaves the list unfiltered.
            if (mSearchInput != null && !mSearchInput.getText().toString().trim().isEmpty()) {
                mAdapter.filter(mSearchInput.getText().toString());
            }
            updateEmptyState();
        }
    }

    public void addBookList(Book book) {
        if (mAdapter != null) {
            mAdapter.addBookList(book);
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        if (mAdapter != null) {
            // Uses whatever count the adapter reports after filtering or adding. Zero shows the
            // empty layout and hides the list, and any other count does the reverse.
            boolean isEmpty = mAdapter.getItemCount() <= 0;
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupBlueStatusBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setupBlueStatusBar();
        }
    }

    private void hideKeyboard() {
        try {
            // Hides the keyboard from whichever view has focus. If nothing has focus it does
            // nothing, and failures are ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = getCurrentFocus();
            if (imm != null && focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
        }
    }

    private void initSearchBar() {
        mBtnBack = findViewById(R.id.btn_back);
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    finish();
                }
            });
        }

        mSearchInput = findViewById(R.id.search_input);
        mBtnClearSearch = findViewById(R.id.btn_clear_search);
        if (mSearchInput != null) {
            mSearchInput.setHint("Search in My eBooks...");
            mSearchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A null sequence counts as an empty query, which hides the clear button and
                    // resets the filter.
                    String query = s != null ? s.toString() : "";
                    if (mBtnClearSearch != null) {
                        mBtnClearSearch.setVisibility(query.length() > 0 ? View.VISIBLE : View.GONE);
                    }
                    if (mAdapter != null) {
                        // Filtering happens on every keystroke, and the empty state is refreshed
                        // right after, so a query with no matches shows the empty layout.
                        mAdapter.filter(query);
                        updateEmptyState();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Done or a hardware Enter key only closes the keyboard, since
                    // filtering has already happened while typing. The event is consumed so the
                    // default editor action does not run.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        return true;
                    }
                    // Other actions are not handled here, so the framework's default handling goes
                    // ahead.
                    return false;
                }
            });
        }
        if (mBtnClearSearch != null) {
            mBtnClearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSearchInput != null) {
                        // Clearing the text also fires the text watcher, which hides the clear
                        // button.
                        mSearchInput.setText("");
                    }
                    if (mAdapter != null) {
                        mAdapter.filter("");
                        updateEmptyState();
                    }
                }
            });
        }
    }

    /**
     * Called by item holders after a book is marked downloaded or updated, so the rows rebind with
     * the new state and the empty state is rechecked.
     */
    public void setAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public int getBookItemViewID() {
        return R.layout.book_list_item;
    }

    @Override
    public BookItemViewHolder createBookHolder(View itemView) {
        return new SimpleBookItemHolder(itemView);
    }

    /**
     * Before API 23, permissions are granted at install, so the result is always true. From API 23
     * a missing grant starts an asynchronous request with code 1 and returns false for now.
     */
    public boolean getPermission(String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permissionName}, 1);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The grant results are empty when the request is cancelled. Only the first result
                // is checked because just one permission is requested under code 1.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setDownloadPermission(true);
                } else {
                    setDownloadPermission(false);
                    Toast.makeText(this, "We will not be able to download book", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public boolean isDownloadPermission() {
        return isDownloadPermission;
    }

    public void setDownloadPermission(boolean downloadPermission) {
        isDownloadPermission = downloadPermission;
    }

    /**
     * Cleared by MyEbookItemHolder.setDownloadingStop when the context of a row is this activity.
     */
    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isDownloading() {
        return isDownloading;
    }
}
