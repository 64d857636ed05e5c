/*
 * Drives the app's reading flows under Robolectric. It covers the page-curl reader
 * Activity3DPdfViewer, opened from My eBooks, from a stored file and from a read-with-ad button;
 * the book downloader; and ActivityPdfViewer showing a downloaded book. reader() takes the
 * activity the last step started and waits until its page indicator shows the expected page count,
 * which is the sign that the PDF has loaded. touch sends a down and up event at one point to act
 * as a tap. Ad timing is driven by moving the main looper's clock forward with idleFor, so timed
 * dialogs show without real waiting.
 */
package com.dalrevio.ebooks.view.pdf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.book.BookDownlader;
import com.dalrevio.ebooks.model.seller.book.IBookDownloader;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.order.ActivityBillingDetails;
import com.dalrevio.ebooks.view.pdf.ad.SponsoredAdDialog;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;
import com.dalrevio.ebooks.view.seller.subject.SubjectBookListActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
 * The reading jobs from where the app starts them, on PDFs made for the stand-in server and the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ReadingTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Callers pass only views that are TextViews, such as the page indicator.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The PDF renders asynchronously, so reading the indicator before it reads, for example, "Page
     * 1 of 4" would race with loading.
     */
    private static Activity3DPdfViewer reader(android.app.Activity from, String pages) throws Exception {
        Activity3DPdfViewer reader = next(from, Activity3DPdfViewer.class);
        waitFor(() -> pages.equals(text(reader.findViewById(R.id.txt_page_indicator))));
        return reader;
    }

    /**
     * Down and up events share one time base, 50 ms apart, at the same view-relative point, so the
     * view sees a tap rather than a drag.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pageCurlReaderTurnsPagesTogglesControlsAndSavesProgress() throws Exception {
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        menuItem(home, "My eBooks");
        ActivityMyEbooks myEbooks = next(home, ActivityMyEbooks.class);
        View list = myEbooks.findViewById(R.id.my_ebooks_recycler_view);
        // The list loads first, then the search narrows it to a single book, so the findViewById
        // below hits that book's read button and not the first row's.
        waitFor(() -> texts(list).contains("10th Class Notebook"));
        ((EditText) myEbooks.findViewById(R.id.search_input)).setText("10th Class Notebook");
        waitFor(() -> !texts(list).contains("General Knowledge 1000 Questions"));
        list.findViewById(R.id.btn_my_ebook_read).performClick();
        Activity3DPdfViewer reader = reader(myEbooks, "Page 1 of 4");

        // Pages turn in three ways: the next button, a tap at 90% of the width near the right
        // edge, and the previous button.
        reader.findViewById(R.id.btn_next_page).performClick();
        assertEquals("Page 2 of 4", text(reader.findViewById(R.id.txt_page_indicator)));
        View curl = reader.findViewById(R.id.curl_view);
        touch(curl, curl.getWidth() * 0.9f, curl.getHeight() / 2f);
        assertEquals("Page 3 of 4", text(reader.findViewById(R.id.txt_page_indicator)));
        reader.findViewById(R.id.btn_prev_page).performClick();
        assertEquals("Page 2 of 4", text(reader.findViewById(R.id.txt_page_indicator)));
        SeekBar seek = reader.findViewById(R.id.seekbar_pages);
        // Seek progress 3 gives "Page 4 of 4", so progress counts pages from zero.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 3, true);
        assertEquals("Page 4 of 4", text(reader.findViewById(R.id.txt_page_indicator)));
        // On the last of 4 pages the saved progress is 100, stored under "progress_" followed by
        // the book title.
        assertEquals(100, reader.getSharedPreferences("oness_reading_progress", Context.MODE_PRIVATE).getInt("progress_10th Class Notebook", 0));

        // A tap in the centre hides the controls, and a second centre tap shows them again.
        touch(curl, curl.getWidth() / 2f, curl.getHeight() / 2f);
        assertEquals(View.GONE, reader.findViewById(R.id.bottom_controls_layout).getVisibility());
        touch(curl, curl.getWidth() / 2f, curl.getHeight() / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.top_toolbar_layout).getVisibility());
    }

    @Test
    public void pageCurlReaderOpensAStoredFile() throws Exception {
        // Copies a PDF from the project's stubs folder into Robolectric's external storage, so
        // start() gets a real absolute path together with a title.
        File stored = new File(Environment.getExternalStorageDirectory(), "algebra.pdf");
        Files.copy(new File("stubs/server/files/books/algebra_10.pdf").toPath(), stored.toPath());
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        Activity3DPdfViewer.start(home, stored.getAbsolutePath(), "Algebra");
        reader(home, "Page 1 of 3");
    }

    @Test
    public void readWithAdOpensTheServersPdfShowsTheAdAndBuyingPutsTheBookInTheCart() throws Exception {
        // This test reads cart index 0 and expects a size of 1, so leftovers from other tests must
        // be cleared first.
        CartManager.getInstance().clearcart();
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        waitFor(() -> texts(home.findViewById(R.id.book_list)).contains("Biology"));
        click(home.findViewById(R.id.book_list), "Biology");
        SubjectBookListActivity subject = next(home, SubjectBookListActivity.class);
        View list = subject.findViewById(R.id.subject_list_container);
        waitFor(() -> texts(list).contains("Science Workbook - Class 10") && texts(list).size() < 20);
        ((EditText) subject.findViewById(R.id.search_input)).setText("science workbook");
        // Filtering leaves only the workbook's row, so the read-with-ad button found below belongs
        // to that book.
        waitFor(() -> !texts(list).contains("Plants Around Us - Class 7"));
        list.findViewById(R.id.btn_read_with_ad).performClick();
        Activity3DPdfViewer reader = reader(subject, "Page 1 of 6");
        // In ad mode the reader offers a remove-ads button.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.btn_remove_ads).getVisibility());

        // The first ad comes after the 2-minute initial delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof SponsoredAdDialog && ad.isShowing());
        // The close button starts out disabled; after 6 seconds of looper time it works, and
        // closing the ad resumes free reading with a toast.
        assertFalse(ad.findViewById(R.id.btn_close_ad).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ad.findViewById(R.id.btn_close_ad).performClick();
        assertFalse(ad.isShowing());
        assertEquals("Free reading resumed for 3 minutes", ShadowToast.getTextOfLatestToast());

        // After the 3 free minutes a new ad dialog shows, a different instance from the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != ad && second.isShowing());
        // Buying from the ad puts the book into the cart under its code and starts billing.
        second.findViewById(R.id.btn_ad_buy_book).performClick();
        assertEquals("srv_science_10", CartManager.getInstance().getCartList().get(0).getmBookCode());
        assertEquals(ActivityBillingDetails.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Confirming remove-ads also goes to billing, and the cart still holds one entry because
        // the book is already in it.
        reader.findViewById(R.id.btn_remove_ads).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CartManager.getInstance().getCartList().size());
        assertEquals(ActivityBillingDetails.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a Book with only a code and a URL, and records each callback as a string: progress
     * such as "100%", then "done" or "failed". It polls until one of those last two arrives.
     */
    private static List<String> download(String code, String url) throws Exception {
        Book book = new Book();
        book.setmBookCode(code);
        book.setmBookURL(url);
        List<String> events = new ArrayList<>();
        new BookDownlader().downloadBook(new IBookDownloader.onDownloadBookComplete() {
            public void setBookDownloadingPrecentage(int percent) {
                events.add(percent + "%");
            }

            public void onBookDownloadSuccessfull() {
                events.add("done");
            }

            public void onBookDownloadFail() {
                events.add("failed");
            }
        }, book);
        waitFor(() -> events.contains("done") || events.contains("failed"));
        return events;
    }

    @Test
    public void downloadedBookOpensWithItsContentsGoToPageAndFullScreen() throws Exception {
        // A full server URL downloads the book; the last two events are 100% and then done.
        List<String> events = download("srv_science_10", serverRule.server.address() + "books/science_10.pdf");
        assertEquals("100%", events.get(events.size() - 2));
        assertEquals("done", events.get(events.size() - 1));
        // A URL with no scheme or host gives a lone "failed" with no progress events.
        assertEquals(Arrays.asList("failed"), download("srv_missing", "books/missing.pdf"));

        // The bookname extra is the code given to the download plus ".pdf", which is the file the
        // viewer must find.
        ActivityPdfViewer viewer = Robolectric.buildActivity(ActivityPdfViewer.class,
                new Intent().putExtra("bookname", "srv_science_10.pdf")).setup().get();
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        ((DrawerLayout) viewer.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = viewer.findViewById(R.id.left_drawer);
        assertTrue(texts(drawer).containsAll(Arrays.asList("Chapter 1: Light", "Chapter 2: Electricity", "Chapter 3: Magnetism")));
        click(drawer, "Chapter 3: Magnetism");
        // Chapter 3 goes to page index 4; entering "3" in the go-to dialog gives index 2, so the
        // dialog takes page numbers that start at one.
        assertEquals(4, pdf.getCurrentPage());

        shadowOf(viewer).clickMenuItem(R.id.menu_item_go_to_page);
        shadowOf(Looper.getMainLooper()).idle();
        View goTo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) goTo.findViewById(R.id.edt_txt_go_to)).setText("3");
        goTo.findViewById(R.id.btn_ok).performClick();
        assertEquals(2, pdf.getCurrentPage());
        shadowOf(viewer).clickMenuItem(R.id.menu_item_go_to_page);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the second go-to dialog closes it and leaves the page at index 2.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.isShowing());
        assertEquals(2, pdf.getCurrentPage());

        // Full screen hides the toolbar; the first back press leaves full screen and shows the
        // toolbar instead of finishing the activity.
        shadowOf(viewer).clickMenuItem(R.id.menu_item_full_screen);
        assertEquals(View.GONE, viewer.findViewById(R.id.toolbar).getVisibility());
        viewer.onBackPressed();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.toolbar).getVisibility());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void aBookNotDownloadedSaysSoAndCloses() {
        ActivityPdfViewer viewer = Robolectric.buildActivity(ActivityPdfViewer.class,
                new Intent().putExtra("bookname", "not_here.pdf")).setup().get();
        assertEquals("Please Download First", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        assertEquals(0, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
    }
}
