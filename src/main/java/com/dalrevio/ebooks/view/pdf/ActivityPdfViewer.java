/*
 * Shows a downloaded PDF book and lets the reader move through it with a drawer of bookmarks, a
 * home shortcut and a go-to-page dialog. onCreate finds the file in the download folder,
 * configures PDFView and starts loading. When loading finishes, loadComplete flattens the
 * document's table of contents into BookMark items and hands them to a list adapter. Full-screen
 * mode is tracked in isFullScreen, which setFullScreen, the system UI visibility callback and the
 * back button all consult to hide or restore the system bars and toolbar. The nested dialog reads
 * a 1-based page number and calls back into the activity to jump.
 */
package com.dalrevio.ebooks.view.pdf;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.network.FileDownloader.DownloadManager;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.BookMark;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.pdf.bookmark.BookMarkListAdapter;
import com.dalrevio.ebooks.view.pdf.bookmark.BookMarkPageListener;
import com.dalrevio.ebooks.view.pdf.bookmark.BookMarkViewHolder;
import com.dalrevio.ebooks.view.pdf.bookmark.BookMarkViewHolderCreater;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityPdfViewer extends EBookBaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        View.OnSystemUiVisibilityChangeListener, BookMarkViewHolderCreater, BookMarkPageListener {
    private final String TAG = ActivityPdfViewer.class.getSimpleName();
    PDFView mPDFView;
    RecyclerView mBookMarkListView;
    LinearLayout mBookMarkPagesView;
    TextView mNoBookMarkView;
    RelativeLayout mLeftDrawer;
    Integer pageNumber = 0;
    /**
     * Rebuilt from scratch each time addBookMarkList finds entries, then filled by
     * createBookmarksList.
     */
    private List<BookMark> mBookMarks;
    private BookMarkListAdapter mBookmarkListAdapter;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * True while the bars and toolbar are hidden; it decides whether a visibility change re-hides
     * the bars and whether Back leaves full screen or the activity.
     */
    boolean isFullScreen = false;
    View mDecorView;
    private final int HOME_PAGE_INDEX = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        mDecorView = getWindow().getDecorView();
        setmToolbar(false);
        // setNavigationDrawer looks up drawer_layout, so it needs the content view set first.
        setNavigationDrawer();
        // Runs after setContentView so the bound views exist in the layout; mPDFView stays null
        // until this line.
        ButterKnife.bind(this);

        // The PDF file is looked up in the download folder under the external storage directory.
        String storageFile = Environment.getExternalStorageDirectory().toString();
        // Precondition: the launching intent carries extras with the file name under bookname.
        final String pdfBookFileName = getIntent().getExtras().getString("bookname");
        final String titleBookName = getIntent().getExtras().getString("bookname_temp");
        if (titleBookName == null)
            setTitle(pdfBookFileName);
        else
            setTitle(titleBookName);
        boolean needPassword = getIntent().getExtras().getBoolean("needpassword");
        File file = new File(storageFile, DownloadManager.getInstance().getPDFDonloadPath());
        File pdfFile = new File(file, pdfBookFileName);
        // A missing file ends the activity right away, and the return keeps the rest of onCreate
        // from configuring a view for a file that is not there.
        if (!pdfFile.exists()) {
            Toast.makeText(this, "Please Download First", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        PDFView.Configurator configurator;
        // Pages scroll vertically with swipes enabled and open at pageNumber, and page changes and
        // load completion are reported back to this activity.
        configurator = mPDFView.fromFile(pdfFile)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .scrollHandle(new DefaultScrollHandle(this));
        mPDFView.documentFitsView();
        mPDFView.enableAntialiasing(true);
        // Only documents flagged by the needpassword extra get a password set before loading.
        if (needPassword)
            configurator.password("<PDF_PASSWORD>").load();
        else
            configurator.load();
        // Listening here lets onSystemUiVisibilityChange re-hide the bars after the user brings
        // them back while in full screen.
        mDecorView.setOnSystemUiVisibilityChangeListener(this);
        Log.i(TAG, "Size = " + mPDFView.getTableOfContents().size());
    }

    /**
     * When the table of contents is null or empty, shows the no-bookmark label and hides the pages
     * panel; otherwise it builds the flat list and shows it through a new adapter.
     */
    private void addBookMarkList() {
        List<PdfDocument.Bookmark> pdfBooksMarkList = mPDFView.getTableOfContents();
        if (pdfBooksMarkList == null || pdfBooksMarkList.size() == 0) {
            mNoBookMarkView.setVisibility(View.VISIBLE);
            mBookMarkPagesView.setVisibility(View.GONE);
            Log.d(TAG, "Bookmark list is empty");
        } else {
            mBookMarks = new ArrayList<>();
            createBookmarksList(pdfBooksMarkList);

            Log.i(TAG, "Bookmark list  " + mBookMarks.size());
            setBookMarkAdapter(mBookMarks);
        }
    }

    /**
     * Depth-first flatten that keeps only leaf entries, so an entry with children contributes its
     * children and not itself. Example: Chapter 1 with children Intro at page index 2 and Setup at
     * 5, followed by Index at 40, yields Intro 2, Setup 5, Index 40, and Chapter 1 itself is
     * dropped.
     */
    private void createBookmarksList(List<PdfDocument.Bookmark> bookmarksList) {
        for (PdfDocument.Bookmark bookmark : bookmarksList) {
            if (bookmark.hasChildren()) {
                createBookmarksList(bookmark.getChildren());
            } else {
                BookMark book = new BookMark();
                book.setIndex((int) bookmark.getPageIdx());
                book.setName(bookmark.getTitle());
                mBookMarks.add(book);
            }

        }
    }

    /**
     * Replaces any previous adapter with one that creates rows through this activity as its
     * BookMarkViewHolderCreater. It also swaps the empty label for the list and lays the rows out
     * vertically with dividers.
     */
    private void setBookMarkAdapter(List<BookMark> bookmarksList1) {
        mBookmarkListAdapter = new BookMarkListAdapter(this);
        mBookmarkListAdapter.setBookMarkList(bookmarksList1);
        mNoBookMarkView.setVisibility(View.GONE);
        mBookMarkListView.setVisibility(View.VISIBLE);
        mBookMarkListView.setHasFixedSize(true);
        mBookMarkListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBookMarkListView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mBookMarkListView.setAdapter(mBookmarkListAdapter);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    private void setNavigationDrawer() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_drawer));

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.mipmap.drawer_shadow, GravityCompat.START);
        // The toggle ties the toolbar's navigation icon to opening and closing the drawer;
        // onOptionsItemSelected gives it first look at each menu tap.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.open, R.string.close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    public void loadComplete(int nbPages) {
        Log.i(TAG, "LoadComplete");
        addBookMarkList();
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // When the system bars reappear while in full screen mode, hide them again
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && isFullScreen) {
            hideSystemUI();
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // This snippet hides the system bars.
            hideSystemUI();
            mToolbar.setVisibility(View.GONE);
        } else {

            // Shows the system bars by removing all the flags.
            showSystemUI();
            mToolbar.setVisibility(View.VISIBLE);
        }
        this.isFullScreen = fullScreen;
    }

    @Override
    public void hideSystemUI() {
        mDecorView.setSystemUiVisibility(getHideSystemUIFlag());
    }

    @Override
    public void showSystemUI() {
        mDecorView.setSystemUiVisibility(getShowSystemUIFlag());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_item_full_screen:
                setFullScreen(true);
                break;
            case R.id.menu_item_go_to_page:
                GOTOPageFragment gotoPageFragment = new GOTOPageFragment();
                gotoPageFragment.show(getSupportFragmentManager(), "GotoPage");
                break;
            default:
                break;
        }
        // Every other item is reported as handled too, so the superclass never sees it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_pdf_view, menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        // if in full screen mode
        if (isFullScreen) {
            // set activity to not full screen mode
            setFullScreen(false);
        } else {
            // call back press
            super.onBackPressed();
        }
    }

    /**
     * Dialog that asks for a page number; the binding class wires its views and handlers, and it
     * must be attached to an ActivityPdfViewer because onAttach casts the host to that type.
     */
    public static class GOTOPageFragment extends DialogFragment {

        EditText mEdtTextGoto;
        Button mOkButton;
        Button mCancelButton;
        ActivityPdfViewer pdfViewer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.dialog_go_to_page_no, container, false);
            ButterKnife.bind(this, view);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            return view;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // A host of any other type makes this cast throw ClassCastException.
            pdfViewer = (ActivityPdfViewer) context;
        }

        /**
         * Keeps OK enabled only while the field holds text: typing 5 enables it, and clearing the
         * field disables it again.
         */
        public void onGoToTextChange(CharSequence text) {
            if (!text.toString().isEmpty()) {
                mOkButton.setEnabled(true);
            } else {
                mOkButton.setEnabled(false);
            }
        }

        public void onOkClick() {
            // The typed page number counts from 1; jumpTo takes a 0-based index.
            pdfViewer.jumpTo(Integer.parseInt(mEdtTextGoto.getText().toString()) - 1);
            dismiss();
        }

        public void onCancelClick() {
            dismiss();
        }

    }


    @Override
    public void onItemClick(View v, int pos) {
        // The adapter maps the tapped row to its page index, which must be non-negative for the
        // jump to happen.
        int pageToNavigate = (int) mBookmarkListAdapter.getPageInx(pos);
        if (pageToNavigate >= 0)
            mPDFView.jumpTo(pageToNavigate);
        // Closes the drawer after a pick so the page is visible; the check skips the close when
        // the drawer is already shut.
        if (mDrawerLayout.isDrawerOpen(mLeftDrawer))
            mDrawerLayout.closeDrawer(mLeftDrawer);
    }

    public void onHomeClick() {
        mPDFView.jumpTo(HOME_PAGE_INDEX);
        if (mDrawerLayout.isDrawerOpen(mLeftDrawer))
            mDrawerLayout.closeDrawer(mLeftDrawer);
    }

    @Override
    public BookMarkViewHolder createBookMarkHolder(View view) {
        return new BookMarkViewHolder(view, this);
    }

    @Override
    public int getBookMarkItemViewID() {
        return R.layout.bookmark_item;
    }

    /**
     * Lets the nested dialog fragment move the PDF view without touching mPDFView directly.
     */
    private void jumpTo(int index) {
        mPDFView.jumpTo(index);
    }

    /**
     * The LAYOUT flags keep content laid out as if the bars were gone, so it does not shift when
     * they hide. IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing the hide
     * flags.
     */
    private int getHideSystemUIFlag() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    private int getShowSystemUIFlag() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so every flag set by getHideSystemUIFlag is cleared at
        // once.
        return View.SYSTEM_UI_FLAG_VISIBLE;
    }
}
