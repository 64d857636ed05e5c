/*
 * Drives the app's shopping flows under Robolectric against the server that ServerRule runs:
 * searching for books, adding them to the cart and removing them, checking out, and listing bought
 * books in My eBooks. searchFor opens the home screen, goes to search and waits until both class 9
 * titles are listed. The helpers row, cart, close and overflowItem then find a list row, return
 * the open cart dialog, close it, or pick a popup-menu item. The cart lives in the CartManager
 * singleton, which every activity and test shares, so it is emptied before each test. Several
 * helpers idle the main looper first so that dialog and popup work already posted has run before
 * views are read.
 */
package com.dalrevio.ebooks.view.order;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.view.home.DashBoard;
import com.dalrevio.ebooks.view.loginsignup.activity.LoginSignUpActivity;
import com.dalrevio.ebooks.view.pdf.Activity3DPdfViewer;
import com.dalrevio.ebooks.view.seller.book.ActivityBookDetail;
import com.dalrevio.ebooks.view.seller.book.SearchActivity;
import com.dalrevio.ebooks.view.seller.cart.CartDialog;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dalrevio.ebooks.ServerRule.waitFor;
import static com.dalrevio.ebooks.Views.click;
import static com.dalrevio.ebooks.Views.menuItem;
import static com.dalrevio.ebooks.Views.next;
import static com.dalrevio.ebooks.Views.openForResult;
import static com.dalrevio.ebooks.Views.returnResult;
import static com.dalrevio.ebooks.Views.tap;
import static com.dalrevio.ebooks.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop jobs from the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShopTest {
    /**
     * The search for "class 9" returns these two titles, and searchFor waits for both; rows and
     * cart entries are then found by these exact strings.
     */
    private static final String MATHS = "Mathematics Foundation - Class 9";
    private static final String HINDI = "Kshitij Hindi - Class 9";

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * CartManager is a process-wide singleton, so books left over from another test would change
     * the counts and totals asserted here, such as the 470 total.
     */
    @Before
    public void emptyCart() {
        CartManager.getInstance().clearcart();
    }

    /**
     * Puts a session straight on the application object instead of going through the login screen;
     * a test calls this where an action must take the logged-in path, as the second overflow add
     * does.
     */
    private static void logIn() {
        AuthID authID = new AuthID();
        authID.setoAuthId("session-1");
        authID.setmUserId("9876543210");
        Ebooks.getApplication().setAuthId(authID);
    }

    /**
     * The query is typed into the search field, then waitFor polls until the result list's texts
     * hold both titles, so callers can rely on both rows existing before they call row.
     */
    private static SearchActivity searchFor(String query) throws Exception {
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        home.findViewById(R.id.layout_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search_query)).setText(query);
        waitFor(() -> texts(search.findViewById(R.id.search_recycler_view)).containsAll(Arrays.asList(MATHS, HINDI)));
        return search;
    }

    /** The shown list row that holds the text. */
    private static View row(View list, String text) {
        // Only children the RecyclerView has currently laid out are scanned, so a row that is not
        // attached is never found and the method throws.
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text))
                return rows.getChildAt(i);
        }
        // Throwing AssertionError makes a missing row fail the test with the title in the message,
        // rather than surfacing later as a null view.
        throw new AssertionError("no row " + text);
    }

    /**
     * Idling commits the pending fragment transaction that shows the dialog; the newest fragment
     * must be a CartDialog, and its window's decor view is returned so callers can search the
     * whole dialog.
     */
    private static View cart(AppCompatActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        Fragment last = fragments.get(fragments.size() - 1);
        assertTrue(last instanceof CartDialog);
        return ((CartDialog) last).getDialog().getWindow().getDecorView();
    }

    /**
     * The first idle makes sure the dialog is attached before its close icon is clicked; the
     * second lets the dismissal finish, so a later cart() call does not find the old dialog.
     */
    private static void close(View cart) {
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.cross_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking the overflow view builds a PopupMenu; instead of tapping the shown menu, the item
     * is looked up by id and passed straight to the menu's click listener. The final idle runs
     * whatever work the listener posted.
     */
    private static void overflowItem(View overflow, int item) {
        shadowOf(Looper.getMainLooper()).idle();
        overflow.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTakesBooksFromRowDetailAndOverflowOnceEachAndRemovesThem() throws Exception {
        // Tries each way of adding a book: the row's buy button, a second tap on it, the overflow
        // menu logged out and then logged in, and the detail screen's add-to-cart button; it also
        // removes both books through the cart dialog.
        SearchActivity search = searchFor("class 9");
        View list = search.findViewById(R.id.search_recycler_view);
        row(list, MATHS).findViewById(R.id.buy).performClick();
        // With one book in the cart, the subtotal equals that book's price of 440.
        assertTrue(texts(cart(search)).containsAll(Arrays.asList("1", MATHS, "Subtotal ₹440")));
        close(cart(search));

        // Buying the same book again shows a toast and leaves the cart at one entry, so the same
        // book is never added twice.
        row(list, MATHS).findViewById(R.id.buy).performClick();
        assertEquals("This book is already in your cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CartManager.getInstance().getCartList().size());
        close(cart(search));

        // Logged out, the overflow item with id 201 starts the login screen and adds nothing.
        overflowItem(row(list, HINDI).findViewById(R.id.book_overflow_image), 201);
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, CartManager.getInstance().getCartList().size());
        logIn();
        // Once logged in, the same item adds the second book; a total of 470 with Maths at 440
        // means the Hindi book costs 30.
        overflowItem(row(list, HINDI).findViewById(R.id.book_overflow_image), 201);
        assertTrue(texts(cart(search)).containsAll(Arrays.asList("2", MATHS, HINDI)));
        assertEquals(470, CartManager.getInstance().getTotalAmount(), 0.001);

        View cart = cart(search);
        // Books are removed through the overflow menus of the cart dialog's own rows; after the
        // second removal no CartDialog fragment is left, so emptying the cart also closes the
        // dialog.
        overflowItem(row(cart.findViewById(R.id.book_list_recycleview), MATHS).findViewById(R.id.book_overflow_image), R.id.remove_book);
        assertEquals(Arrays.asList(HINDI), Arrays.asList(CartManager.getInstance().getCartList().get(0).getmBookName()));
        overflowItem(row(cart.findViewById(R.id.book_list_recycleview), HINDI).findViewById(R.id.book_overflow_image), R.id.remove_book);
        assertTrue(CartManager.getInstance().getCartList().isEmpty());
        for (Fragment fragment : search.getSupportFragmentManager().getFragments())
            assertFalse(fragment instanceof CartDialog);

        // Third way in: tapping the title opens the detail screen, and its add-to-cart button
        // opens the cart holding that one book.
        click(list, MATHS);
        ActivityBookDetail detail = next(search, ActivityBookDetail.class);
        tap(detail, R.id.btn_add_cart);
        assertTrue(texts(cart(detail)).containsAll(Arrays.asList("1", MATHS)));
    }

    @Test
    public void checkoutCreatesAndPlacesTheOrderAndMyEbooksListsTheBooks() throws Exception {
        // Logs in first, then adds both books and taps buy-now in the cart. Billing shows the 470
        // total, the payment screen is started for a result, choosing Paytm and returning that
        // result makes billing finish, and the order then empties the cart and lists both books in
        // My eBooks.
        logIn();
        SearchActivity search = searchFor("class 9");
        View list = search.findViewById(R.id.search_recycler_view);
        row(list, MATHS).findViewById(R.id.buy).performClick();
        close(cart(search));
        row(list, HINDI).findViewById(R.id.buy).performClick();
        cart(search).findViewById(R.id.btn_buy_now).performClick();

        ActivityBillingDetails billing = next(search, ActivityBillingDetails.class);
        assertTrue(texts(billing.getWindow().getDecorView()).contains("Total Payable Amount    ₹ 470.0"));
        tap(billing, R.id.btn_submit);
        // The payment screen is opened for a result, and returnResult later hands that result back
        // to billing, which is what completes the order.
        ActivityPaymentOption payment = openForResult(billing, ActivityPaymentOption.class);
        assertTrue(texts(payment.getWindow().getDecorView()).contains("470.0"));
        tap(payment, R.id.btn_option_paytm);
        returnResult(billing, payment);

        // Billing finishes only after the order reply has been handled, so the cart and My eBooks
        // checks must come after this wait.
        waitFor(billing::isFinishing);
        assertTrue(CartManager.getInstance().getCartList().isEmpty());
        ActivityMyEbooks myEbooks = next(billing, ActivityMyEbooks.class);
        assertTrue(texts(myEbooks.findViewById(R.id.my_ebooks_recycler_view)).containsAll(Arrays.asList(MATHS, HINDI)));
    }

    @Test
    public void anOrderTheServerRefusesShowsTheFailure() throws Exception {
        // Runs without logIn; submitting billing shows the order-generation failure message, and
        // the one book stays in the cart.
        SearchActivity search = searchFor("class 9");
        row(search.findViewById(R.id.search_recycler_view), MATHS).findViewById(R.id.buy).performClick();
        cart(search).findViewById(R.id.btn_buy_now).performClick();
        ActivityBillingDetails billing = next(search, ActivityBillingDetails.class);
        tap(billing, R.id.btn_submit);
        waitFor(() -> texts(billing.getWindow().getDecorView()).contains("Order Generation Failed \n Please Try Again"));
        assertEquals(1, CartManager.getInstance().getCartList().size());
    }

    @Test
    public void myEbooksListsStoredBooksFiltersAndOpensOneInTheReader() throws Exception {
        // Opens My eBooks from the home menu, waits for the stored list, filters it with "hindi"
        // until the General Knowledge book drops out, and taps read on the Hindi book.
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        menuItem(home, "My eBooks");
        ActivityMyEbooks myEbooks = next(home, ActivityMyEbooks.class);
        View list = myEbooks.findViewById(R.id.my_ebooks_recycler_view);
        waitFor(() -> texts(list).contains("General Knowledge 1000 Questions"));

        ((EditText) myEbooks.findViewById(R.id.search_input)).setText("hindi");
        waitFor(() -> !texts(list).contains("General Knowledge 1000 Questions"));
        assertTrue(texts(list).contains("Hindi - Class 10"));

        row(list, "Hindi - Class 10").findViewById(R.id.btn_my_ebook_read).performClick();
        android.content.Intent reader = shadowOf(myEbooks).getNextStartedActivity();
        assertEquals(Activity3DPdfViewer.class.getName(), reader.getComponent().getClassName());
        // The reader receives the stored file name through its EXTRA_PDF_PATH extra.
        assertEquals("Hindi.pdf", reader.getStringExtra(Activity3DPdfViewer.EXTRA_PDF_PATH));
    }
}
