/*
 * Fetches a book's purchase and download details for the current user and device. getBookDetails
 * sends a POST to the purchase-history endpoint, with the session id in the query and the user,
 * device and book ids in a JSON body. It then parses the reply into BookDownloadDetails for the
 * listener, or reports failure on an error response.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.BookDownloadDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDownloadSyncer implements IBookDownloadSyncer{
    @Override
    public void getBookDetails(final OnBookDetailSynced listener, String bookCode) {
        String mMehtod="userBookPurchaseHistory?sid="+ Ebooks.getmAuthID();
        JSONObject param = new JSONObject();
        try {
            param.put("userid", Ebooks.getmUserId());
            param.put("deviceId", Ebooks.getDeviceID());
            param.put("bookId", bookCode);
        } catch (JSONException e) {

            // A JSON error is only logged, so the request is still sent with whatever fields were
            // already added.
            e.printStackTrace();
        }

        ServerManager.getInstance().requestDataFromServer(mMehtod, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String uniqueRequestKey) {
                BookDownloadDetails downloadDetails = GsonFactory.getGson().fromJson(response, BookDownloadDetails.class);

                listener.onBookDetailSyncSuccessfully(downloadDetails);
            }

            @Override
            public void onErrorResponse(int calledId, String message) {
                listener.onBookDetailSyncFailed();
            }
        }, param, IServerResponseListener.REQUEST_POST);
    }
}
