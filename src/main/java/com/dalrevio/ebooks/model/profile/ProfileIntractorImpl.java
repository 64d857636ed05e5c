/*
 * Loads the current user's profile with a POST to getProfile. The session id goes in the URL and
 * the user id in the JSON body. Gson unwraps the reply's "user" object and passes it to the
 * listener, and error responses become onProfileSyncFailed.
 */
package com.dalrevio.ebooks.model.profile;

import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileIntractorImpl implements ProfileIntractor {

    @Override
    public void getProfile(final OnProfileSynced onProfileSynced) {
        String url="getProfile";
        url=url+"?sid="+Ebooks.getmAuthID();
        JSONObject jsonBody=new JSONObject();
        try {
            // The server picks the profile by the "userid" field, not by the session id alone.
            jsonBody.put("userid",Ebooks.getmUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager serverManager=ServerManager.getInstance();
        serverManager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // The reply must be a JSON object with the profile under the "user" key.
                UserDataHolder userDataHolder=GsonFactory.getGson().fromJson(response, UserDataHolder.class);
                onProfileSynced.onProfileSyncSuccessfully(userDataHolder.getUser());
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                onProfileSynced.onProfileSyncFailed();
            }
        },jsonBody,IServerResponseListener.REQUEST_POST);
    }

    /**
     * Wrapper that matches the response shape so that Gson can fill the User from the "user" key.
     */
    class UserDataHolder{
        @SerializedName("user")
        User user;

        /**
         * Returns null when the reply had no "user" key, since Gson then leaves the field unset.
         */
        public User getUser() {
            return user;
        }
    }
}
