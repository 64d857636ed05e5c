/*
 * Ends the session with a GET to the server's logout endpoint and reports success only when the
 * reply says the session was deleted.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.signout;

import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;

public class SignOutIntractorImpl implements SignOutIntractor {

    @Override
    public void signOut(final onSignOut listener) {
        String url = "logout";
        // The session id is always appended. If auth was never set up, it holds whatever
        // Ebooks.getmAuthID returns.
        url = url + "?sid=" + Ebooks.getmAuthID();
        ServerManager manager = ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // The comparison ignores case, so "user session deleted" also counts as success.
                if (response.equalsIgnoreCase("User session deleted"))
                    listener.onSignOutSuccessfull();
                else
                    listener.onSignOutFailed();
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // Error responses and unexpected bodies both lead to onSignOutFailed.
                listener.onSignOutFailed();
            }
        }, "", IServerResponseListener.REQUEST_GET);

    }
}
