/*
 * Sends the OTP data to the server's verifyOTP endpoint as a JSON POST and turns the reply into
 * success or failure. When auth is initialized, the session id is added to the URL and the user id
 * to the body. Otherwise the request goes out without either.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.otp;

import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.OTPData;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPIntractorImpl implements OTPIntractor {
    @Override
    public void verifyOTP(OTPData otpData, final OnOTPVerificationCompleted onOTPVerificationCompleted) {
        String url = "verifyOTP";
        // Before login there is no session, so the sid query parameter is left off.
        if (Ebooks.isAuthIntialized()) {
            url = url + "?sid=" + Ebooks.getmAuthID();
        }
        JSONObject jsonObject = null;
        try {
            // The OTPData is turned into JSON with Gson and parsed back into a JSONObject so that
            // the userid field can be added to it.
            jsonObject = new JSONObject(GsonFactory.getGson().toJson(otpData));
            if (Ebooks.isAuthIntialized()) {
                jsonObject.put("userid", Ebooks.getmUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager manager = ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // Only this exact, case-sensitive text counts as success, and any other body is
                // reported as a failure.
                if (response.equals("OTP entered is correct")) {
                    onOTPVerificationCompleted.otpVerificationSuccessful();
                } else {
                    onOTPVerificationCompleted.otpVerificationFailed();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                onOTPVerificationCompleted.otpVerificationFailed();
            }
        }, jsonObject, IServerResponseListener.REQUEST_POST);
    }
}
