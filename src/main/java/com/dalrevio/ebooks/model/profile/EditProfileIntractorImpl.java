/*
 * Posts the whole User, serialized to JSON with Gson, to the createProfile endpoint with the
 * session id in the URL, and reports the outcome to the listener.
 */
package com.dalrevio.ebooks.model.profile;

import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.User;

public class EditProfileIntractorImpl implements EditProfileIntractor {

    @Override
    public void updateProfile(final onProfileUpateCompleted onProfileUpateCompleted, User user) {
        String url="createProfile";
        url=url+"?sid="+ Ebooks.getmAuthID();
        // Every field that Gson serializes from the User goes into the request body.
        String userString= GsonFactory.getGson().toJson(user);
        ServerManager manager=ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // Success is reported only when the reply is exactly "User profile created".
                if(response.equals("User profile created")) onProfileUpateCompleted.setProfileUpdatedSuccessfully();
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // Error responses are reported as a failed update.
                onProfileUpateCompleted.setProfileUpdatedFailed();
            }
        },userString,IServerResponseListener.REQUEST_POST);
    }
}
