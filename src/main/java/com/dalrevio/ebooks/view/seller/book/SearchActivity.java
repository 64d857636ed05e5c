/*
 * Shows a search screen over a list of books and filters the list as the user types. onCreate
 * binds the views and sets up the toolbar, the adapter and the listeners. It then loads the
 * catalog from BookListIntractorImpl, or from a built-in list when that call fails or returns
 * nothing, and last fills in the query from the intent. Each text change filters the
 * BookListAdapter and calls updateEmptyState to switch between the list and the empty layout. The
 * activity also serves as the adapter's holder creator, and it applies the status bar colour on
 * create, on resume and when the window gains focus.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple search activity:
 * - Toolbar back button + edit text
 * - RecyclerView with books
 * - Empty state when no books
 * - Keyboard auto-open
 * - Blue status bar (primary color) - no title bar
 */
public class SearchActivity extends EBookBaseActivity implements BookItemViewHolderCreater {

    private Toolbar mToolbar;
    private EditText mEditSearch;
    private ImageView mBtnClear;
    private ImageView mBtnSearchIcon;
    private RecyclerView mRecyclerView;
    private RelativeLayout mEmptyLayout;

    private BookListAdapter mAdapter;

    /**
     * setStatusBarColor exists only from Lollipop on; clearing the translucent and fullscreen
     * flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the colour show. From
     * Marshmallow on, the light-status-bar bit is also cleared so the icons are drawn light over
     * the primary colour; any failure is ignored and the default bar stays.
     */
    private void setupBlueStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decor = window.getDecorView();
                        if (decor != null) {
                            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView; the window already exists at this point,
        // so the flags are set before any content is laid out.
        setupBlueStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Bind views
        mToolbar = findViewById(R.id.search_toolbar);
        mEditSearch = findViewById(R.id.edit_search_query);
        mBtnClear = findViewById(R.id.btn_clear_search);
        mBtnSearchIcon = findViewById(R.id.btn_search_icon);

        mRecyclerView = findViewById(R.id.search_recycler_view);
        mEmptyLayout = findViewById(R.id.search_empty_layout);

        // Order matters: the adapter has to exist before loadBooks hands it the list and before
        // the text watcher filters it, otherwise both skip their work without any error.
        initToolbar();
        initRecyclerView();
        initSearchListeners();
        // Load books first (before search filtering)
        loadBooks();

        // If a query was passed in the intent, pre-fill the search box
        try {
            if (getIntent() != null) {
                // The "query" extra wins, and "search" is read only when "query" is absent. A
                // blank value is ignored; otherwise setText fires the text watcher, which filters
                // the list loaded just before, and the cursor moves to the end.
                String preFill = getIntent().getStringExtra("query");
                if (preFill == null) preFill = getIntent().getStringExtra("search");
                if (preFill != null && !preFill.trim().isEmpty() && mEditSearch != null) {
                    mEditSearch.setText(preFill);
                    mEditSearch.setSelection(preFill.length());
                }
            }
        } catch (Throwable ignored) {}
    }

    private void initToolbar() {
        // Without a toolbar, no navigation setup or icon tint happens.
        if (mToolbar == null) return;

        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false); // no title in search
        }

        // Hides the soft keyboard before finishing so it closes along with the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        // Tints the current navigation icon white and sets it back so the toolbar shows the tinted
        // drawable; skipped when no icon is set.
        Drawable navIcon = mToolbar.getNavigationIcon();
        if (navIcon != null) {
            navIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            mToolbar.setNavigationIcon(navIcon);
        }
    }

    private void initRecyclerView() {
        // When the list view is missing, mAdapter stays null and every later filter and
        // empty-state call is skipped.
        if (mRecyclerView == null) return;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BookListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initSearchListeners() {
        if (mEditSearch != null) {
            mEditSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button follows the trimmed text, but the filter gets the text as
                    // typed; for the input "  " the button hides while the adapter still receives
                    // two spaces.
                    String query = (s != null) ? s.toString() : "";

                    if (mBtnClear != null) {
                        mBtnClear.setVisibility(query.trim().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    if (mAdapter != null) {
                        mAdapter.filter(query);
                        updateEmptyState();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Done or an Enter key event only closes the keyboard, since the list
                    // is already filtered on each keystroke; returning true consumes the action,
                    // and any other action falls through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });

            // Focuses the field at startup so typing goes straight into the query.
            mEditSearch.requestFocus();
        }

        if (mBtnClear != null) {
            mBtnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditSearch != null) {
                        // setText fires the text watcher, which hides this button; the filter call
                        // below then restores the full list and the empty state.
                        mEditSearch.setText("");
                        mEditSearch.requestFocus();
                    }
                    if (mAdapter != null) {
                        mAdapter.filter("");
                        updateEmptyState();
                    }
                }
            });
        }
    }

    private void loadBooks() {
        List<Book> list = null;
        try {
            // Any exception from the interactor is printed and leaves list null, which sends the
            // code to the fallback below.
            list = BookListIntractorImpl.getAllSearchableBooks();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The fallback has 13 entries built by createLocalFallbackBook; it is used when the
        // interactor returns null or an empty list, so the catalog handed to the adapter is never
        // empty.
        if (list == null || list.isEmpty()) {
            // Local fallback catalog when no searchable books are available
            list = new ArrayList<>();
            list.add(createLocalFallbackBook("10th_notebook", "10th Class Notebook", "OneSS Education", "One Stop Solutions", "English / Hindi", "0", "FREE", "0", "Notebook / PDF", "1520", "notebook_10th_cover"));
            list.add(createLocalFallbackBook("chem_unit_1", "Chemistry-1", "Dr. Sameer Joshi", "OneSS Publications", "English", "200", "0", "200", "Quick Notes", "3277", "cover_chemistry_1"));
            list.add(createLocalFallbackBook("chem_unit_2", "Chemistry Unit-2.pdf", "Dr. Sameer Joshi", "OneSS Publications", "English / Hindi", "180", "50% OFF", "90", "PDF Document", "2980", "cover_chem_unit2"));
            list.add(createLocalFallbackBook("12th_phys_schand", "S. Chand's Principle Of Physics - XII", "V. K Mehta & Rohit Mehta", "S. Chand Publishing", "English", "1911.60", "20% OFF", "1529.28", "Complete Book", "4190", "cover_physics_1"));
            list.add(createLocalFallbackBook("science_9th_chem", "SCIENCE FOR NINTH CLASS PART 2 CHEMISTRY", "LAKHMIR SINGH", "S. Chand Publishing", "English", "796.50", "50% OFF", "398.25", "Complete Book", "5120", "cover_chem_9th"));
            list.add(createLocalFallbackBook("10th_math", "Mathematics - Class 10", "Arvind Rao", "OneSS Publications", "English", "100", "90% OFF", "10", "Quick Notes", "2910", "cover_math_1"));
            list.add(createLocalFallbackBook("10th_gk", "General Knowledge 1000 Questions", "Exam Leaders Expert", "Exam Leaders Expert", "Hindi / English", "150", "50% OFF", "75", "Complete Book", "2450", "cover_gk_1000"));
            list.add(createLocalFallbackBook("10th_hindi", "Hindi - Class 10", "Kiran", "OneSS Publications", "Hindi", "100", "90% OFF", "10", "Question Bank", "1840", "cover_hindi_1"));
            list.add(createLocalFallbackBook("10th_eng", "English First Flight - Class 10", "OneSS Faculty", "OneSS Publications", "English", "120", "50% OFF", "60", "Complete Guide", "2230", "cover_english_1"));
            list.add(createLocalFallbackBook("12th_math", "Mathematics - Class 12", "Arvind Rao", "OneSS Publications", "English", "250", "80% OFF", "50", "Quick Notes", "3420", "cover_math_1"));
            list.add(createLocalFallbackBook("bsc_chem", "Inorganic & Organic Chemistry for B.Sc", "Dr. Sameer Joshi & R. L. Madan", "OneSS Higher Ed", "English", "450", "40% OFF", "270", "Complete Book", "1890", "cover_bsc_chem"));
            list.add(createLocalFallbackBook("btech_math", "Higher Engineering Mathematics", "Dr. B. S. Grewal", "Khanna & OneSS Higher Ed", "English", "650", "30% OFF", "455", "Complete Guide", "3120", "cover_btech_eng"));
            list.add(createLocalFallbackBook("mba_mgmt", "Management & Strategic Leadership", "Stephen P. Robbins & Philip Kotler", "Pearson & OneSS Business", "English", "690", "35% OFF", "448.50", "Reference Book", "2750", "cover_mba_mgmt"));
        }
        if (mAdapter != null) {
            mAdapter.setmBookList(list);
            // Re-apply current search filter if user typed something
            if (mEditSearch != null) {
                // Trimming only decides whether a query exists; the filter gets the untrimmed
                // text, the same as the watcher passes.
                String q = mEditSearch.getText().toString().trim();
                if (!q.isEmpty()) {
                    mAdapter.filter(mEditSearch.getText().toString());
                }
            }
            // Runs even without a query so the empty layout matches the newly loaded list.
            updateEmptyState();
        }
    }

    /**
     * The arguments map in order to code, name, writer, publisher, language, price, discount,
     * discounted price, type, order count and picture, all as strings. Each fallback book points
     * its full and sample URL at the same bundled PDF path, has an empty table-of-contents
     * location, and starts neither purchased nor downloaded.
     */
    private static Book createLocalFallbackBook(String code, String name, String writer, String publisher, String language, String price, String discount, String disPrice, String type, String orderCount, String pic) {
        Book book = new Book();
        book.setmBookCode(code);
        book.setmBookName(name);
        book.setmWriter(writer);
        book.setmPublisher(publisher);
        book.setmLanguage(language);
        book.setmPrice(price);
        book.setmDiscount(discount);
        book.setmDiscountedPrice(disPrice);
        book.setmBookType(type);
        book.setmOrderCount(orderCount);
        book.setmBookPicURL(pic);
        book.setmBookURL("notebook/10th.pdf");
        book.setmBookSampleURL("notebook/10th.pdf");
        book.setmTableOfContentLoc("");
        book.setmPurchased(false);
        book.setmDownloaded(false);
        return book;
    }

    private void updateEmptyState() {
        if (mAdapter == null) return;

        int count = mAdapter.getItemCount();
        // A count of zero or less is the empty case: the empty layout is shown and the list
        // hidden, otherwise the reverse; each view is toggled on its own, so a missing one does
        // not stop the other.
        boolean isEmpty = (count <= 0);

        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        try {
            // Uses the focused view's window token; with no focused view the keyboard is left as
            // it is, and any failure is ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = getCurrentFocus();
            if (imm != null && focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapply the blue status bar
        setupBlueStatusBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also reapplied each time the window regains focus, so the colour comes back if the
        // window flags changed in between.
        if (hasFocus) {
            setupBlueStatusBar();
        }
    }

    @Override
    public BookItemViewHolder createBookHolder(View view) {
        // This activity is passed to BookListAdapter as its holder creator, so row views are
        // wrapped in SimpleBookItemHolder and use the layout returned below.
        return new SimpleBookItemHolder(view);
    }

    @Override
    public int getBookItemViewID() {
        return R.layout.book_list_item;
    }
}
