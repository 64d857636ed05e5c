/*
 * Sends the contact and the new password to the server's reset endpoint and relays the outcome to
 * the listener. No local validation is done here, and the URL carries no session id.
 */
package com.dalrevio.ebooks.model.changepass;

import com.network.IServerResponseListener;
import com.network.ServerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordIntractorImpl implements ResetPasswordIntractor {

    @Override
    public void changePassword(final OnChangePasswordCompleted listener, String contact, final String password) {

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("contact", contact);
                jsonParams.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestUrl = "resetPassword";

            ServerManager.getInstance().requestDataFromServer(requestUrl, new IServerResponseListener() {
                @Override
                public void onResponse(String data, String requestURL) {
                    // Any reply body, whatever its text, is reported as success; only the error
                    // callback signals failure.
                    listener.setPasswordChangeSuccess();
                }

                @Override
                public void onErrorResponse(int errorCode, String error) {
                    listener.setPasswordFail();
                }
            }, jsonParams);
    }
}
