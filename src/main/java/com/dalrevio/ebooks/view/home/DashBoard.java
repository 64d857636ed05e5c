/*
 * Runs the home screen: two horizontal category lists, one of classes and one of subjects, plus a
 * floating menu that the FAB opens and closes. onCreate first shows each list's default contents
 * through setClassList and setSubjectList, then asks the two presenters for their lists. The
 * setters give the adapter a list and a click listener that opens the matching book-list screen.
 * The menu has no separate open flag: openMenu, closeMenu, toggleMenu, onBackPressed and onStop
 * all read the visibility of mFloatingPopUp, which the binding class assigns together with
 * mTransparentImage and mFab.
 */
package com.dalrevio.ebooks.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welterio.PermissionActivity;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Category;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.model.home.ClassListIntractorImpl;
import com.dalrevio.ebooks.model.home.SubjectListIntractorImpl;
import com.dalrevio.ebooks.presenter.home.ClassListPresenter;
import com.dalrevio.ebooks.presenter.home.ClassListPresenterImpl;
import com.dalrevio.ebooks.presenter.home.SubjectListPresenter;
import com.dalrevio.ebooks.presenter.home.SubjectListPresenterImpl;
import com.dalrevio.ebooks.view.customlayout.CategoryHorizontalRecyclerView;
import com.dalrevio.ebooks.view.home.view.DashBoardFloatingMenu;
import com.dalrevio.ebooks.view.seller.book.SearchActivity;
import com.dalrevio.ebooks.view.seller.classes.ClassBookListActivity;
import com.dalrevio.ebooks.view.seller.subject.SubjectBookListActivity;

import java.util.List;

public class DashBoard extends PermissionActivity implements ClassListView, SubjectListView {

    /**
     * Assigned by ButterKnife.bind in onCreate; isMenuOpen treats a VISIBLE mFloatingPopUp as the
     * open state.
     */
    View mFloatingPopUp;
    ImageView mTransparentImage;
    FloatingActionButton mFab;

    /**
     * One adapter per list; each receives its item click listener only when its list is set.
     */
    CategoryListAdapter mClassListAdapter;
    CategoryListAdapter mSubjectListAdapter;
    CategoryHorizontalRecyclerView mClassListRecyclerView;
    CategoryHorizontalRecyclerView mSubjectListRecyclerView;
    ClassListPresenter mClassPresenter;
    SubjectListPresenter mSubjectPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window flags are in place before
        // any content is attached; onWindowFocusChanged sets them again.
        setupTransparentStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        // Must follow setContentView, because the binding looks views up in the inflated layout;
        // it also wires the transparent image and search layout clicks.
        ButterKnife.bind(this);

        mClassListRecyclerView = findViewById(R.id.class_list);
        mSubjectListRecyclerView = findViewById(R.id.book_list);

        // Storage permission is marked granted up front; setPermission with request code 1 later
        // overwrites it with the real result.
        Ebooks.getApplication().setHasStoragePermission(true);

        mClassListAdapter = new CategoryListAdapter(this);
        mSubjectListAdapter = new CategoryListAdapter(this);

        mClassPresenter = new ClassListPresenterImpl(this);
        mSubjectPresenter = new SubjectListPresenterImpl(this);

        mFab = findViewById(R.id.fab);

        // Each FAB click flips the menu between open and closed.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMenu();
            }
        });

        // Adapters are attached before the first lists are set, so the default lists appear
        // without waiting for the presenter requests that follow.
        mClassListRecyclerView.setAdapter(mClassListAdapter);
        mSubjectListRecyclerView.setAdapter(mSubjectListAdapter);
        this.setClassList(ClassListIntractorImpl.getDefaultClassList());
        this.setSubjectList(SubjectListIntractorImpl.getDefaultSubjectList());

        mClassPresenter.getClassList();
        mSubjectPresenter.getSubjectList();
    }

    /**
     * INVISIBLE and GONE both count as closed, as does a popup that was never bound.
     */
    public boolean isMenuOpen() {
        return mFloatingPopUp != null && mFloatingPopUp.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing without a popup; otherwise shows it, rotates the FAB to 180 degrees over 240 ms
     * and swaps in the close icon.
     */
    public void openMenu() {
        if (mFloatingPopUp == null) return;
        mFloatingPopUp.setVisibility(View.VISIBLE);

        if (mFab != null) {
            mFab.animate()
                    .rotation(180f)
                    .setDuration(240)
                    .setInterpolator(new android.view.animation.DecelerateInterpolator())
                    .start();
            mFab.setImageResource(R.drawable.ic_toggle_close);
        }

        // Only the custom menu view has open and close animations; any other popup view is simply
        // shown.
        if (mFloatingPopUp instanceof DashBoardFloatingMenu) {
            ((DashBoardFloatingMenu) mFloatingPopUp).animateOpen();
        }
    }

    public void closeMenu() {
        // The guard makes repeated calls harmless, from back press, onStop or a menu item. While
        // the close animation runs the popup is still VISIBLE, so a call within those 180 ms
        // passes the guard again.
        if (mFloatingPopUp == null || mFloatingPopUp.getVisibility() != View.VISIBLE) return;

        if (mFab != null) {
            mFab.animate()
                    .rotation(0f)
                    .setDuration(240)
                    .setInterpolator(new android.view.animation.DecelerateInterpolator())
                    .start();
            mFab.setImageResource(R.drawable.ic_toggle_menu);
        }

        // The popup is hidden only in the animation's end action, so the fade and shrink stay
        // visible until they finish.
        if (mFloatingPopUp instanceof DashBoardFloatingMenu) {
            ((DashBoardFloatingMenu) mFloatingPopUp).animateClose(new Runnable() {
                @Override
                public void run() {
                    mFloatingPopUp.setVisibility(View.GONE);
                }
            });
        } else {
            mFloatingPopUp.setVisibility(View.GONE);
        }
    }

    public void toggleMenu() {
        if (isMenuOpen()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    @Override
    public void setSubjectList(List<Subject> subjectList) {
        // The recycler view is notified before the adapter gets its new list and listener.
        mSubjectListRecyclerView.onListLoaded();
        mSubjectListAdapter.setmCategoryList(subjectList, new CategoryListAdapter.CategoryItemClickListener() {
            @Override
            public void onCategoryClick(Category category) {
                // The cast assumes the adapter gives back the Subject objects passed in here. Code
                // and name go in as separate extras; any Throwable from adding the whole object is
                // swallowed, so the activity still starts with those two extras.
                Subject subject = (Subject) category;
                Intent intent = new Intent(DashBoard.this, SubjectBookListActivity.class);
                // A null category still opens the subject screen, just without extras.
                if (subject != null) {
                    intent.putExtra("subject_id", subject.getmCategoryCode());
                    intent.putExtra("subject_name", subject.getmCategoryName());
                    try {
                        intent.putExtra("Subject", subject);
                    } catch (Throwable ignored) {
                    }
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void setClassList(List<ClassData> classList) {
        // Same flow as setSubjectList, with the ClassData extras under the class keys and
        // ClassBookListActivity as the target.
        mClassListRecyclerView.onListLoaded();
        mClassListAdapter.setmCategoryList(classList, new CategoryListAdapter.CategoryItemClickListener() {
            @Override
            public void onCategoryClick(Category category) {
                ClassData classData = (ClassData) category;
                Intent intent = new Intent(DashBoard.this, ClassBookListActivity.class);
                if (classData != null) {
                    intent.putExtra("class_id", classData.getmCategoryCode());
                    intent.putExtra("class_name", classData.getmCategoryName());
                    try {
                        intent.putExtra("Class", classData);
                    } catch (Throwable ignored) {
                    }
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the binding class when the transparent image is clicked.
     */
    void onTransparentImageClick() {
        closeMenu();
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, back closes it instead of leaving the screen.
        if (isMenuOpen()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the popup from being left open while the activity is stopped.
        if (isMenuOpen()) {
            closeMenu();
        }
    }

    @Override
    public void setPermission(int requestCode, boolean granted) {
        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1:
                Ebooks.getApplication().setHasStoragePermission(granted);
                break;
            default:
        }
    }

    private void setupTransparentStatusBar() {
        // Only on Lollipop and later: clearing the translucent and fullscreen flags and drawing
        // the bar background with a transparent colour, while the layout flags let content extend
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied every time the window gains focus.
        if (hasFocus) {
            setupTransparentStatusBar();
        }
    }

    public void onSearchClick() {
        // Any Throwable from the launch is printed rather than rethrown, so the dashboard keeps
        // running.
        try {
            startActivity(new Intent(DashBoard.this, SearchActivity.class));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
