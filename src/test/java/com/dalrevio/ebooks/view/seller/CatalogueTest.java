/*
 * Drives catalogue browsing under Robolectric against the server ServerRule runs: the class
 * screen's board tabs, the subject list, search, book detail, news and the home screen's floating
 * menu. home() builds the home screen and waits for "Class 7", which shows the server's class list
 * has loaded. Two tests point Ebooks at port 1 on localhost, where nothing answers, to get the
 * built-in data the app uses when the server cannot be reached. tabs() and page() read the class
 * screen's tab titles and the view of the board page with a given board code.
 */
package com.dalrevio.ebooks.view.seller;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.presenter.seller.board.BoardPresenterImpl;
import com.dalrevio.ebooks.view.EbookWebViewActivity;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.news.NewsViewActivity;
import com.dalrevio.ebooks.view.seller.book.ActivityBookDetail;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;
import com.dalrevio.ebooks.view.seller.book.SearchActivity;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;
import com.network.IServerResponseListener;
import com.dalrevio.ebooks.view.seller.classes.BoardBookListFragment;
import com.dalrevio.ebooks.view.seller.classes.ClassBookListActivity;
import com.dalrevio.ebooks.view.seller.subject.SubjectBookListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalrevio.ebooks.ServerRule.waitFor;
import static com.dalrevio.ebooks.Views.click;
import static com.dalrevio.ebooks.Views.menuItem;
import static com.dalrevio.ebooks.Views.next;
import static com.dalrevio.ebooks.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue jobs, tapped through from the home screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private DashBoard home() throws Exception {
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        waitFor(() -> texts(home.findViewById(R.id.class_list)).contains("Class 7"));
        return home;
    }


    @Test
    public void classScreenHasATabPerServerBoardWithThatBoardsBooksAndFilters() throws Exception {
        // The pages for the built-in boards are made first (server down), then the server's boards arrive.
        Ebooks.setServerAddress("http://127.0.0.1:1/");
        // With the server unreachable, tapping "10th" only records an intent, and the class screen
        // is built from it; its first tabs are Notebooks, CBSE and UP BOARD.
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        click(home.findViewById(R.id.class_list), "10th");
        Intent open = shadowOf(home).getNextStartedActivity();
        ClassBookListActivity screen = Robolectric.buildActivity(ClassBookListActivity.class, open).setup().get();
        waitFor(() -> tabs(screen).equals(Arrays.asList("Notebooks", "CBSE", "UP BOARD")));
        // Once the address is restored, a new BoardPresenterImpl for the same screen fetches
        // boards for the class carried in the intent, and the tabs become the server's CBSE and
        // ICSE.
        Ebooks.setServerAddress(serverRule.server.address());
        new BoardPresenterImpl(screen).getBoardList((ClassData) open.getSerializableExtra("Class"));

        waitFor(() -> tabs(screen).equals(Arrays.asList("CBSE", "ICSE"))
                && texts(page(screen, "cbse")).contains("Science Workbook - Class 10"));
        // Each board page lists only its own books; Algebra Drills belongs to ICSE.
        assertFalse(texts(page(screen, "cbse")).contains("Algebra Drills - Class 10"));

        ((EditText) screen.findViewById(R.id.search_input)).setText("algebra");
        waitFor(() -> !texts(page(screen, "cbse")).contains("Science Workbook - Class 10"));
        assertTrue(texts(page(screen, "cbse")).contains("No books found"));
        ((ViewPager) screen.findViewById(R.id.book_list_container)).setCurrentItem(1);
        waitFor(() -> texts(page(screen, "icse")).contains("Algebra Drills - Class 10"));

        // Clearing the search brings back the unfiltered CBSE list.
        screen.findViewById(R.id.btn_clear_search).performClick();
        waitFor(() -> texts(page(screen, "cbse")).contains("Science Workbook - Class 10"));
    }

    @Test
    public void subjectScreenListsTheSubjectsBooksAndFilters() throws Exception {
        DashBoard home = home();
        // The subject list on the home screen loads separately from the class list, so it gets its
        // own wait.
        waitFor(() -> texts(home.findViewById(R.id.book_list)).contains("Biology"));
        click(home.findViewById(R.id.book_list), "Biology");
        SubjectBookListActivity screen = next(home, SubjectBookListActivity.class);
        View list = screen.findViewById(R.id.subject_list_container);
        waitFor(() -> texts(list).containsAll(Arrays.asList("Science Workbook - Class 10", "Plants Around Us - Class 7")));

        ((EditText) screen.findViewById(R.id.search_input)).setText("plants");
        waitFor(() -> !texts(list).contains("Science Workbook - Class 10"));
        assertTrue(texts(list).contains("Plants Around Us - Class 7"));

        // Books that arrive after a search that matched nothing (the built-in ones, server down) are
        // shown when they match it.
        ((EditText) screen.findViewById(R.id.search_input)).setText("flight");
        assertTrue(texts(list).contains("No books found"));
        // With the server unreachable, the fragment reloads books for the Subject it was created
        // with, and the built-in list that arrives is filtered by the current "flight" query.
        Ebooks.setServerAddress("http://127.0.0.1:1/");
        BookListFragment books = (BookListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.subject_list_container);
        books.getBookList((Subject) books.getArguments().getSerializable("subject"));
        waitFor(() -> texts(list).contains("English First Flight - Class 10"));
    }

    @Test
    public void searchFindsABookByPartOfItsNameAndShowsTheEmptyStateOtherwise() throws Exception {
        DashBoard home = home();
        home.findViewById(R.id.layout_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        EditText query = search.findViewById(R.id.edit_search_query);
        // "vyakaran" matches only part of one title, so the other Hindi title must not appear.
        query.setText("vyakaran");
        waitFor(() -> texts(search.findViewById(R.id.search_recycler_view)).contains("Hindi Sahitya & Vyakaran - Class 12"));
        assertFalse(texts(search.findViewById(R.id.search_recycler_view)).contains("Kshitij Hindi - Class 9"));

        query.setText("zzqx");
        // A query with no matches shows the empty-state layout instead of rows.
        waitFor(() -> search.findViewById(R.id.search_empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bookRowAndOverflowOpenTheDetailAndReadMoreShowsTheRest() throws Exception {
        DashBoard home = home();
        home.findViewById(R.id.layout_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search_query)).setText("mathematics foundation");
        View results = search.findViewById(R.id.search_recycler_view);
        // The search narrows the results to one row, so the findViewById on the results list below
        // reaches that row's overflow icon.
        waitFor(() -> texts(results).contains("Mathematics Foundation - Class 9"));

        click(results, "Mathematics Foundation - Class 9");
        ActivityBookDetail detail = next(search, ActivityBookDetail.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The detail screen shows the title, the author and the price taken from the book.
        assertTrue(shown.containsAll(Arrays.asList("Mathematics Foundation - Class 9", "By: R. D. Sharma", "Buy Rs. 440")));
        TextView contents = detail.findViewById(R.id.content_list);
        // The contents list is cut short until readMore is tapped, which shows the later chapters.
        assertFalse(contents.getText().toString().contains("Chapter 7: Vector Algebra & 3D Geometry"));
        detail.findViewById(R.id.readMore).performClick();
        assertTrue(contents.getText().toString().contains("Chapter 7: Vector Algebra & 3D Geometry"));

        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.book_overflow_image).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup item with id 203 starts the detail screen for the same book, passing the Book
        // under the "Book" extra.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(203));
        Intent overflow = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityBookDetail.class.getName(), overflow.getComponent().getClassName());
        assertEquals("9th_math", ((Book) overflow.getSerializableExtra("Book")).getmBookCode());
    }

    @Test
    public void newsListsTheServersEnabledNewsAndARowOpensItsLink() throws Exception {
        DashBoard home = home();
        menuItem(home, "News");
        NewsViewActivity news = next(home, NewsViewActivity.class);
        View list = news.findViewById(R.id.list_news);
        waitFor(() -> texts(list).containsAll(Arrays.asList("Science workbook for class 10 is out", "Class 7 books coming soon")));
        // News the server does not enable, such as the withdrawn notice, is not listed.
        assertFalse(texts(list).contains("Withdrawn notice"));
        // A row that showed news without a picture shows the picture of the next news it is given.
        RecyclerView.Adapter rows = ((RecyclerView) list).getAdapter();
        // A new holder is bound straight through the adapter at positions 2 and then 0, so the
        // check does not depend on which rows happen to be attached.
        RecyclerView.ViewHolder row = rows.createViewHolder((RecyclerView) list, 0);
        rows.bindViewHolder(row, 2);
        rows.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_news).getVisibility());

        click(list, "Class 7 books coming soon");
        Intent link = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Tapping a row opens its link with ACTION_VIEW.
        assertEquals("http://127.0.0.1:5000/news/class7", link.getDataString());
    }

    @Test
    public void floatingMenuItemsStartWhatTheyName() throws Exception {
        // Runs logged out, so both Login and Profile start the login screen.
        DashBoard home = home();
        menuItem(home, "Login");
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, "Profile");
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, "My eBooks");
        assertEquals(ActivityMyEbooks.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, "Settings");
        Intent settings = shadowOf(home).getNextStartedActivity();
        // Settings opens the system app-details page for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalrevio.ebooks", settings.getDataString());
        menuItem(home, "Help & feedback");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Help & feedback opens a chooser that wraps a SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menuItem(home, "About");
        EbookWebViewActivity about = next(home, EbookWebViewActivity.class);
        // About loads SERVER_LINK in the web view.
        assertEquals(IServerResponseListener.SERVER_LINK, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }


    private static List<String> tabs(ClassBookListActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.board_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    private static View page(AppCompatActivity screen, String boardCode) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Board pages the ViewPager has not created yet have no view, so they are skipped; if
            // none matches, a blank view is returned, which gives callers' text checks nothing to
            // match rather than a null to fail on.
            if (fragment instanceof BoardBookListFragment && fragment.getView() != null
                    && boardCode.equals(fragment.getArguments().getString("board_code")))
                return fragment.getView();
        }
        return new View(screen);
    }
}
