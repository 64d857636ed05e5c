/*
 * Both requests are JSON POSTs that carry the user id and device id from userBody, with the
 * session id as the sid query parameter. generateOrder adds the cart's books and total and expects
 * an Order with an orderId back. placeOrder sends that orderId and expects a list of purchases,
 * which it stores before reporting success. Parse errors, missing ids, an empty purchase list and
 * HTTP errors all end in the matching failure callback.
 */
package com.dalrevio.ebooks.model.seller.order;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.Order;
import com.dalrevio.ebooks.model.dbhandler.DataBaseHandler;
import com.dalrevio.ebooks.model.seller.book.BookListIntractorImpl;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.util.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * createOrder turns the cart into an order on the server; purchaseBook places it, and the purchases
 * the server returns are stored, so My eBooks lists the bought books.
 */
public class OrderIntractorImpl implements OrderIntractor {

    @Override
    public void generateOrder(final OnOrderCompleted listener) {
        JSONObject body = userBody();
        try {
            JSONArray books = new JSONArray();
            for (Book book : CartManager.getInstance().getCartList()) {
                // Each Book goes through the app's Gson and back into a JSONObject, so the books
                // are sent under the same field names Gson reads them with.
                books.put(new JSONObject(GsonFactory.getGson().toJson(book)));
            }
            body.put("books", books);
            // The sum of the discounted prices, sent as a double.
            body.put("amount", CartManager.getInstance().getTotalAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager.getInstance().requestDataFromServer(Constants.CREATE_ORDER + "?sid=" + Ebooks.getmAuthID(), new IServerResponseListener() {
            @Override
            public void onResponse(String response, String requestTag) {
                Order order = null;
                try {
                    order = GsonFactory.getGson().fromJson(response, Order.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parsed response without an orderId counts as a failure, since placeOrder needs
                // that id.
                if (order != null && order.getmOrderId() != null)
                    listener.onOrderGenerationSuccessfully(order);
                else
                    listener.onOrderGenerationFailed();
            }

            @Override
            public void onErrorResponse(int errorCode, String requestTag) {
                listener.onOrderGenerationFailed();
            }
        }, body, IServerResponseListener.REQUEST_POST);
    }

    @Override
    public void placeOrder(final OnOrderCompleted listener, Order order) {
        // order must not be null, because its id is read before any request is made.
        JSONObject body = userBody();
        try {
            body.put("orderId", order.getmOrderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager.getInstance().requestDataFromServer(Constants.PURCHASEBOOK_API + "?sid=" + Ebooks.getmAuthID(), new IServerResponseListener() {
            @Override
            public void onResponse(String response, String requestTag) {
                BookListIntractorImpl.PurchaseListHolder holder = null;
                try {
                    holder = GsonFactory.getGson().fromJson(response, BookListIntractorImpl.PurchaseListHolder.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A successful HTTP reply with no purchases is still a failed placement.
                if (holder == null || holder.getPurchaseList() == null || holder.getPurchaseList().isEmpty()) {
                    listener.onOrderPlacedFailed();
                    return;
                }
                // getBookList flags the completed purchases' books as purchased before they are stored.
                holder.getBookList();
                // Success is reported only after the purchases are saved, so listeners can read
                // them from the database.
                DataBaseHandler.getInstance().savePurchaseList(holder.getPurchaseList());
                listener.onOrderPlacedSuccessfully();
            }

            @Override
            public void onErrorResponse(int errorCode, String requestTag) {
                listener.onOrderPlacedFailed();
            }
        }, body, IServerResponseListener.REQUEST_POST);
    }

    /**
     * A new object is built for each request; getDeviceID creates and stores a device id on first
     * use.
     */
    private static JSONObject userBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", Ebooks.getmUserId());
            body.put("deviceId", Ebooks.getDeviceID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
