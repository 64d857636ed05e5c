/*
 * Shows the books of one subject under a search header, with the status bar in the primary color.
 * onCreate resolves the subject from intent extras or defaults, wires the header and adds the list
 * fragment once. Each keystroke filters whichever book list fragment sits in the container, and
 * the clear button empties the field and the filter. Status bar styling is reapplied on create,
 * resume and regained focus, with failures ignored.
 */
package com.dalrevio.ebooks.view.seller.subject;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.TextView;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;

public class SubjectBookListActivity extends EBookBaseActivity {
    /**
     * Subject being shown; onCreate makes it non-null before the header or the fragment use it.
     */
    private Subject mSubject;
    private EditText mSearchInput;
    private ImageView mBtnClearSearch;
    private ImageView mBtnBack;

    private void setupBlueStatusBar() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
        // setStatusBarColor to take effect; before Lollipop nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                            int flags = decorView.getSystemUiVisibility();
                            // Clearing the light-status-bar flag keeps the status bar icons light,
                            // and clearing SYSTEM_UI_FLAG_FULLSCREEN keeps the bar visible.
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                            decorView.setSystemUiVisibility(flags);
                        }
                    }
                }
            } catch (Throwable err) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // The window is styled before the base activity's onCreate and setContentView run.
        setupBlueStatusBar();

        super.onCreate(savedInstance);

        setContentView(R.layout.activity_subject_book_list);

        mSubject = null;

        try {
            // First choice is a serialized Subject under the key "Subject"; a failed cast or read
            // is logged and leaves the subject null.
            if (getIntent() != null && getIntent().getExtras() != null) {
                mSubject = (Subject) getIntent().getExtras().getSerializable("Subject");
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }

        if (mSubject == null && getIntent() != null) {
            String code = getIntent().getStringExtra("subject_id");
            String name = getIntent().getStringExtra("subject_name");
            // Second choice builds a subject from string extras when at least one is present,
            // filling the other with a default; e.g. only subject_name "Maths" gives code "1" and
            // name "Maths".
            if (code != null || name != null) {
                mSubject = new Subject();
                mSubject.setmCategoryCode(code != null ? code : "1");
                mSubject.setmCategoryName(name != null ? name : "Subject");
            }
        }

        // Without usable extras a fixed default subject is used, so mSubject is non-null from here
        // on.
        if (mSubject == null) {
            mSubject = new Subject();
            mSubject.setmCategoryCode("1");
            mSubject.setmCategoryName("Hindi");
        }

        if (mSubject.getmCategoryName() != null) {
            setTitle(mSubject.getmCategoryName());
        }

        initSearchHeader();

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstance == null) {
            addFrgment(SubjectBookListFragment.newInstance(mSubject), "SubjectList", R.id.subject_list_container);
        }
    }

    private void initSearchHeader() {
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
            // The hint names the subject, e.g. "Search in Hindi..." for the default subject.
            String subjectName = mSubject != null && mSubject.getmCategoryName() != null ? mSubject.getmCategoryName() : "Subject";
            mSearchInput.setHint("Search in " + subjectName + "...");

            mSearchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String query = s != null ? s.toString() : "";

                    if (mBtnClearSearch != null) {
                        // The clear button shows only for a non-blank query, yet the untrimmed
                        // text is what gets filtered; e.g. two spaces hide the button but are
                        // still passed as the query.
                        mBtnClearSearch.setVisibility(query.trim().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    filterActiveFragment(query);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, Done or an Enter key only close the keyboard and consume the event,
                    // since filtering already happens on each keystroke.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_ACTION_DONE ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                        hideKeyboard();
                        return true;
                    }

                    return false;
                }
            });
        }

        if (mBtnClearSearch != null) {
            mBtnClearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSearchInput != null) {
                        // setText also fires the text watcher, which filters on the empty string.
                        mSearchInput.setText("");
                    }

                    filterActiveFragment("");
                }
            });
        }
    }

    private void filterActiveFragment(String query) {
        try {
            // Looks up whatever fragment currently occupies the list container, so a replaced
            // fragment is still reached; a missing fragment fails the instanceof check and is
            // skipped.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.subject_list_container);

            if (fragment instanceof BookListFragment) {
                ((BookListFragment) fragment).filterBooks(query);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    private void hideKeyboard() {
        try {
            // Uses the focused view's window token; with no focused view nothing is hidden, and
            // any error is ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focusView = getCurrentFocus();

            if (imm != null && focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } catch (Throwable err) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Styling is reapplied on every resume and on regaining window focus, not only in
        // onCreate.
        setupBlueStatusBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setupBlueStatusBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass, after hiding the keyboard.
        hideKeyboard();
        finish();
    }
}
