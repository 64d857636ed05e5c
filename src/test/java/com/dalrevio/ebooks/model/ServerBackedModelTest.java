/*
 * Drives presenters and interactors directly, without screens. Results are gathered through small
 * view callbacks into lists and checked once the replies have been posted back to the main looper.
 * Each test gets its own server from the rule. The cart and database singletons outlive a test,
 * which is why the cart is emptied first.
 */
package com.dalrevio.ebooks.model;

import com.activeandroid.query.Select;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.ServerRule;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.model.bean.Order;
import com.dalrevio.ebooks.model.bean.PurchaseItem;
import com.dalrevio.ebooks.model.dbhandler.DataBaseHandler;
import com.dalrevio.ebooks.model.profile.EmailMobileVerificationIntractorImpl;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.presenter.home.ClassListPresenterImpl;
import com.dalrevio.ebooks.presenter.loginsignup.otp.OTPPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.BookItemPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.order.OrderPresenterImpl;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;
import com.dalrevio.ebooks.view.order.OrderView;
import com.dalrevio.ebooks.view.seller.book.BookItemView;
import com.network.GsonFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalrevio.ebooks.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The model and presenter layers as the screens join them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerBackedModelTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Records callbacks in the order they arrive; JUnit builds a new test instance for each test,
     * so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * CartManager is a process-wide singleton, so books left by one test would change the next
     * test's totals and duplicate checks.
     */
    @Before
    public void emptyCart() {
        CartManager.getInstance().clearcart();
    }

    @Test
    public void classListComesFromServerAndFallsBackToDefaultsWhenItIsDown() throws Exception {
        final List<List<ClassData>> lists = new ArrayList<>();
        // Each getClassList call delivers exactly one list through lists::add, so the list's size
        // counts the replies.
        ClassListPresenterImpl presenter = new ClassListPresenterImpl(lists::add);
        presenter.getClassList();
        // The reply arrives on a worker thread and is posted to the main looper, so the looper
        // must be run until it lands.
        waitFor(() -> lists.size() == 1);
        assertEquals(Arrays.asList("10th", "12th", "Class 7"), names(lists.get(0)));

        // Nothing is expected to answer on port 1, so the request fails and the presenter hands
        // over its built-in list instead.
        Ebooks.setServerAddress("http://127.0.0.1:1/");
        presenter.getClassList();
        waitFor(() -> lists.size() == 2);
        assertEquals(Arrays.asList("9th", "10th", "12th", "B.Sc", "B.Tech", "MBA"), names(lists.get(1)));
    }

    @Test
    public void otpSentByVerifyContactPassesAndAWrongOneFails() throws Exception {
        new EmailMobileVerificationIntractorImpl().verifyMobile(() -> events.add("sent"), "9123456780");
        waitFor(() -> events.contains("sent"));
        String otp = serverRule.server.otps.get("9123456780");

        OTPPresenterImpl presenter = new OTPPresenterImpl(new OTPRecieverView() {
            @Override
            public void setVerificationSuccessful() {
                events.add("verified");
            }

            @Override
            public void setVerficationFailed() {
                events.add("failed");
            }
        });
        OTPData data = new OTPData();
        data.setmVerifiedId("9123456780");
        data.setSource("phone");
        // Picks a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        data.setmOTP(otp.equals("000000") ? "111111" : "000000");
        presenter.verifyOTP(data);
        // Waits for the failure before retrying, which fixes the order of events for the final
        // assertion.
        waitFor(() -> events.size() == 2);
        data.setmOTP(otp);
        presenter.verifyOTP(data);
        waitFor(() -> events.size() == 3);
        // A wrong attempt does not block a later right one for the same number.
        assertEquals(Arrays.asList("sent", "failed", "verified"), events);
    }

    @Test
    public void cartRejectsASecondCopyAndTotalsThePrices() {
        BookItemPresenterImpl presenter = new BookItemPresenterImpl(new BookItemView() {
            public void setAddToCartSuccess() {
                events.add("added");
            }

            public void setAddToCartFail() {
                events.add("add failed");
            }

            public void setremoveToCartSuccess() {
                events.add("removed");
            }

            public void setremoveToCartFail() {
                events.add("remove failed");
            }
        });
        // No server is involved: the cart is local and every callback fires synchronously, so no
        // waitFor is needed.
        Book physics = BookListIntractorImpl.getDefaultMyEbooks().get(4);
        Book math = BookListIntractorImpl.getDefaultMyEbooks().get(7);
        presenter.addToCart(physics);
        presenter.addToCart(math);
        // Adding the book at index 4 again must report "add failed" and leave the total unchanged.
        presenter.addToCart(BookListIntractorImpl.getDefaultMyEbooks().get(4));
        // Worked numbers: physics plus math comes to 1921.6, and after math is removed 1911.6
        // remains, so math accounts for 10.
        assertEquals(1921.6, CartManager.getInstance().getTotalAmount(), 0.001);
        presenter.removeFromCart(math);
        // A second removal of a book that is no longer in the cart reports a failure instead of
        // changing the total.
        presenter.removeFromCart(math);
        assertEquals(Arrays.asList("added", "added", "add failed", "removed", "remove failed"), events);
        assertEquals(1911.6, CartManager.getInstance().getTotalAmount(), 0.001);
    }

    @Test
    public void placedOrderIsStoredForMyEbooksAndARefusedOneFails() throws Exception {
        // A one-element array lets the anonymous view reach the presenter that is being built with
        // it.
        final OrderPresenterImpl[] presenter = new OrderPresenterImpl[1];
        presenter[0] = new OrderPresenterImpl(new OrderView() {
            public void onOrderGenerationSuccessfully(Order order) {
                events.add("generated");
                // Success chains straight into placeOrder, so one generateOrder produces two
                // events: "generated" and then "placed".
                presenter[0].placeOrder(order);
            }

            public void onOrderGenerationFailed() {
                events.add("generation failed");
            }

            public void onOrderPlacedSuccessfully() {
                events.add("placed");
            }

            public void onOrderPlacedFailed() {
                events.add("placing failed");
            }
        });
        Book algebra = new Book();
        algebra.setmBookCode("srv_math_10");
        algebra.setmBookName("Algebra Drills - Class 10");
        algebra.setmPrice("150");
        CartManager.getInstance().addToCart(algebra);

        // No auth id is set on the application yet, and generation must fail without it.
        presenter[0].generateOrder();
        waitFor(() -> events.size() == 1);
        assertEquals("generation failed", events.get(0));

        AuthID authID = new AuthID();
        authID.setoAuthId("session-1");
        authID.setmUserId("9876543210");
        // With a session set, the same cart now generates an order and places it.
        Ebooks.getApplication().setAuthId(authID);
        presenter[0].generateOrder();
        // Waits for the two further events, because both steps go through the server.
        waitFor(() -> events.size() == 3);
        assertEquals(Arrays.asList("generation failed", "generated", "placed"), events);
        // A placed order empties the cart and stores the book in the local database marked as
        // purchased.
        assertTrue(CartManager.getInstance().getCartList().isEmpty());
        Book stored = null;
        for (Book book : DataBaseHandler.getInstance().getAllPurchasedBookList()) {
            if ("srv_math_10".equals(book.getmBookCode()))
                stored = book;
        }
        assertEquals("Algebra Drills - Class 10", stored.getmBookName());
        assertTrue(stored.ismPurchased());
    }

    @Test
    public void savePurchaseListKeepsExistingPurchases() {
        // First save stores P1 under the name "First".
        DataBaseHandler.getInstance().savePurchaseList(purchases("{'purchaseId':'P1','orderStatus':1,'book':{'id':'b1','name':'First'}}"));
        // P1 is sent again with a new name, together with the new P2; the assertions show P1 keeps
        // "First" and only P2 is added.
        DataBaseHandler.getInstance().savePurchaseList(purchases("{'purchaseId':'P1','orderStatus':1,'book':{'id':'b1','name':'Renamed'}}",
                "{'purchaseId':'P2','orderStatus':1,'book':{'id':'b2','name':'Second'}}"));
        // Sorting by PurchaseId gives P1 then P2, so index 0 is the kept row.
        List<PurchaseItem> stored = new Select().from(PurchaseItem.class).orderBy("PurchaseId").execute();
        assertEquals(2, stored.size());
        assertEquals("First", stored.get(0).getBook().getmBookName());
        assertEquals("Second", stored.get(1).getBook().getmBookName());
    }

    private static List<PurchaseItem> purchases(String... items) {
        // Gson's fromJson(String) parses leniently, so the single-quoted JSON is accepted.
        // purchaseHistory is the key the holder reads its list from.
        String json = "{'purchaseHistory':[" + String.join(",", items) + "]}";
        return GsonFactory.getGson().fromJson(json, BookListIntractorImpl.PurchaseListHolder.class).getPurchaseList();
    }

    /**
     * Reduces the list to category names so both content and order can be compared.
     */
    private static List<String> names(List<ClassData> list) {
        List<String> names = new ArrayList<>();
        for (ClassData data : list) {
            names.add(data.getmCategoryName());
        }
        return names;
    }
}
