/*
 * Validates the three password fields locally and, only when all pass, posts the user id with the
 * old and new passwords to the server's change-password endpoint, with the session id in the URL.
 * The local checks run in a fixed order and stop at the first failure, so the listener hears one
 * cause per call. The server's reply then chooses between a wrong-current-password result and
 * success, while a request error reports failure.
 */
package com.dalrevio.ebooks.model.changepass;

import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordIntractorImpl implements ChangePasswordIntractor {

    @Override
    public void changePassword(final OnChangePasswordCompleted listener, final String oldPass, final String newPass, String reNewPass) {

        // None of the three strings may be null, since each is tested with isEmpty. For example,
        // an empty old and an empty new password report only the old one.
        if (oldPass.isEmpty()) {
            listener.setOldPasswordEmpty();
        } else if (newPass.isEmpty()) {
            listener.setNewPasswordEmpty();
        } else if (reNewPass.isEmpty()) {
            listener.setReNewPasswordEmpty();
        } else if (!reNewPass.equals(newPass)) {
            listener.setNewRePasswordMatchFail();
        } else {

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("userid", Ebooks.getmUserId());
                jsonParams.put("currentPassword", oldPass);
                jsonParams.put("newPassword", newPass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestUrl = "changePassword?sid=" + Ebooks.getmAuthID();

            ServerManager.getInstance().requestDataFromServer(requestUrl, new IServerResponseListener() {
                @Override
                public void onResponse(String data, String requestURL) {
                    // Only this exact reply text counts as a wrong current password; any other
                    // reply body is treated as success.
                    if (data.equals("Current password is not correct")) {
                        listener.setOldPasswordMatchFail();
                    } else {
                        listener.setPasswordChangeSuccess();
                    }
                }

                @Override
                public void onErrorResponse(int errorCode, String error) {
                    listener.setPasswordChangeFailed();
                }
            }, jsonParams);
        }
    }
}
