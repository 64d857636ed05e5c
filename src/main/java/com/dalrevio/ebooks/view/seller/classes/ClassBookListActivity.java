/*
 * Shows one class's books in tabs, one tab per board, with a search box that filters the visible
 * book pages. onCreate works out the class from the intent, with fallbacks, and immediately shows
 * BoardIntractorImpl's default boards. It then asks BoardPresenterImpl for the boards, which
 * arrive through setBoardList or addBoard. Both callbacks reuse one BoardViewPagerAdapter and
 * reapply any search text still in the box. The status bar is recoloured on create, on every
 * resume and whenever the window regains focus.
 */
package com.dalrevio.ebooks.view.seller.classes;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.seller.board.BoardIntractorImpl;
import com.dalrevio.ebooks.presenter.seller.board.BoardPresenter;
import com.dalrevio.ebooks.presenter.seller.board.BoardPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

import java.util.List;

public class ClassBookListActivity extends EBookBaseActivity implements BoardListView {

    private ViewPager mViewPager;
    private BoardViewPagerAdapter mBoardViewAdapter;

    private BoardPresenter mBoardListPresenter;

    private TabLayout mBoardTab;

    private EditText mSearchInput;
    private ImageView mBtnClearSearch;
    private ImageView mBtnBack;
    /**
     * Holds the class whose boards are shown. It is never null once onCreate has resolved it.
     */
    private ClassData mClassData;

    protected RelativeLayout mEmptyLayout;

    /**
     * From Lollipop on, this clears the translucent and fullscreen window flags so the bar draws
     * its own background in colorPrimary. From Marshmallow on, it also clears the fullscreen and
     * light-status-bar view bits so the icons stay light on the blue. Any error is swallowed so
     * that styling cannot stop the screen from opening.
     */
    private void setupBlueStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                if (window == null) return;

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        int flags = decorView.getSystemUiVisibility();
                        flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        decorView.setSystemUiVisibility(flags);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Make sure the blue header colour covers the status bar area (Android 5+).
        setupBlueStatusBar();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);

        mViewPager = findViewById(R.id.book_list_container);
        mBoardTab = findViewById(R.id.board_tabs);
        mEmptyLayout = findViewById(R.id.emptylayout);

        if(mBoardTab != null && mViewPager != null) {
            // Tab titles come from the adapter's getPageTitle, which is each board's name.
            mBoardTab.setupWithViewPager(mViewPager);
        }

        mClassData = null;
        try {
            if(getIntent() != null) {
                mClassData = (ClassData) getIntent().
                        getSerializableExtra(
                                "Class"
                        );
            }
        } catch (Throwable thr){
            thr.printStackTrace();
        }

        // Falls back to separate extras when no ClassData came through. For example, only
        // class_name "Class 5" gives code "1" and name "Class 5". If neither extra is present, the
        // next block applies.
        if(mClassData == null && getIntent() != null) {

            String categoryCode = getIntent().getStringExtra("class_id");
            String categoryName = getIntent().getStringExtra("class_name");

            if(categoryCode != null || categoryName != null) {
                mClassData = new ClassData();
                mClassData.setmCategoryCode( (categoryCode != null)? categoryCode : "1" );
                mClassData.setmCategoryName( ( categoryName != null )? categoryName : "Class" );
            }
        }

        if(mClassData == null) {
            mClassData = new ClassData();
            mClassData.setmCategoryCode("1");
            mClassData.setmCategoryName("Class 10th");
        }

        if(mClassData.getmCategoryName() != null) {
            setTitle(mClassData.getmCategoryName());
        }

        initSearchHeader();

        // The default boards are shown at once, so tabs appear before the presenter answers.
        setBoardList(BoardIntractorImpl.getDefaultBoardList(mClassData));
        if(mViewPager != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // On each swipe, the current text is pushed to all live pages again.
                    if(mSearchInput != null && mBoardViewAdapter != null) {
                        mBoardViewAdapter.filter(mSearchInput.getText().toString());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // The presenter receives this activity as its BoardListView, and its results replace or
        // extend the boards shown.
        mBoardListPresenter = new BoardPresenterImpl(ClassBookListActivity.this);
        mBoardListPresenter.getBoardList(mClassData);
    }

    private void initSearchHeader() {
        mBtnBack = findViewById(R.id.btn_back);
        if(mBtnBack != null) {
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    finish();
                }
            });
        }

        mSearchInput = findViewById(R.id.search_input);
        mBtnClearSearch = findViewById(R.id.btn_clear_search);

        if(mSearchInput != null) {
            String className = "Class";
            if(mClassData != null && mClassData.getmCategoryName() != null) {
                className = mClassData.getmCategoryName();
            }

            mSearchInput.setHint("Search in " + className + "...");

            mSearchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button appears only if the text has non-blank characters, but the
                    // untrimmed text is what gets sent to the adapter.
                    String query = (s != null) ? s.toString() : "";

                    if(mBtnClearSearch != null) {
                        mBtnClearSearch.setVisibility(query.trim().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    if(mBoardViewAdapter != null) {
                        mBoardViewAdapter.filter(query);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Filtering already happens while typing, so search, done or enter only closes
                    // the keyboard. Returning true consumes the action.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        }

        if(mBtnClearSearch != null) {
            mBtnClearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSearchInput != null) {
                        // setText("") already triggers onTextChanged, which filters with "" and
                        // hides the button. The direct filter call below repeats that filter.
                        mSearchInput.setText("");
                    }
                    if(mBoardViewAdapter != null) {
                        mBoardViewAdapter.filter("");
                    }
                }
            });
        }
    }

    private void hideKeyboard() {
        try {
            // Needs the focused view's window token. If nothing has focus, the keyboard is left as
            // it is.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            if(imm != null && currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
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
        if(hasFocus) {
            setupBlueStatusBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the keyboard before finishing, as the back button in the header does.
        hideKeyboard();
        finish();
    }

    @Override
    public void setBoardList(List<Board> mBoardList) {
        // A null or empty list shows the empty layout and hides the tabs. The list is still handed
        // to the adapter, which then reports zero pages.
        if(mBoardList == null || mBoardList.size() <= 0) {
            if(mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

            if(mBoardTab != null) {
                mBoardTab.setVisibility(View.GONE);
            }
        } else {
            if(mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.GONE);
            }

            if(mBoardTab != null) {
                mBoardTab.setVisibility(View.VISIBLE);
            }
        }

        if(mViewPager != null) {
            // The first call creates and attaches the adapter. Later calls swap the list and
            // notify, which rebuilds every page.
            if(mBoardViewAdapter == null) {
                mBoardViewAdapter = new BoardViewPagerAdapter(
                        getSupportFragmentManager(), mBoardList);

                mViewPager.setAdapter(mBoardViewAdapter);

            } else {
                mBoardViewAdapter.setmBoardList(mBoardList);
                mBoardViewAdapter.notifyDataSetChanged();
            }

            if(mSearchInput != null && mBoardViewAdapter != null) {
                String query = mSearchInput.getText().toString();
                // Reapplies a non-empty query so the rebuilt pages match the search box.
                if(query != null && !query.isEmpty()) {
                    mBoardViewAdapter.filter(query);
                }
            }
        }
    }

    @Override
    public void addBoard(Board board) {

        // A null board leaves the empty layout unchanged but is still added. Its page then gets no
        // arguments and falls back to the default board.
        if(board != null) {
            if(mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }

        // The adapter is created empty and given the board before it is attached to the pager.
        if(mBoardViewAdapter == null) {
            mBoardViewAdapter = new BoardViewPagerAdapter(
                    getSupportFragmentManager()
            );

            mBoardViewAdapter.addBoard(board);

            if (mViewPager != null) {
                mViewPager.setAdapter(mBoardViewAdapter);
            }
        } else {
            mBoardViewAdapter.addBoard(board);
        }

        // Reapplies the current search text after the pages are rebuilt, as setBoardList does.
        if(mSearchInput != null && mBoardViewAdapter != null) {
            String query = mSearchInput.getText().toString();
            if(query != null && !query.isEmpty()) {
                mBoardViewAdapter.filter(query);
            }
        }
    }

}
