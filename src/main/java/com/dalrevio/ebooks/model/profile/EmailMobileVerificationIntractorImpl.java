/*
 * Starts email and mobile verification by posting to the server's verifyEmail and verifyContact
 * endpoints. On the expected reply text, each calls its listener so the caller can move on to
 * entering the code the server sent. Email verification always uses the session and user id, while
 * mobile verification adds them only once auth is initialized.
 */
package com.dalrevio.ebooks.model.profile;

import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailMobileVerificationIntractorImpl implements EmailVerifcationIntractor, MobileVerificationIntractor {


    @Override
    public void verifyEmailId(final OnEmailVerificationCompleted onEmailVerificationCompleted,String emailId) {
        String url="verifyEmail";
        // The session id and user id are always used here, so this is meant to run after login.
        url=url+"?sid="+Ebooks.getmAuthID();
        JSONObject jsonObject=new JSONObject();
        try {
            // The server expects the address under "mailid" and the owner under "userid".
            jsonObject.put("mailid",emailId);
            jsonObject.put("userid",Ebooks.getmUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager manager=ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // The listener is only called when the reply is exactly "Email sent successfully".
                if(response.equals("Email sent successfully")) onEmailVerificationCompleted.verifyOTP();
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {

            }
        },jsonObject,IServerResponseListener.REQUEST_POST);
    }

    @Override
    public void verifyMobile(final OnMobileVericationCompleted onMobileVericationCompleted,String mobileNo) {
        String url="verifyContact";
        // Mobile verification can run before login; in that case the URL has no sid and the body
        // holds only the contact number.
        if(Ebooks.isAuthIntialized()) {
            url = url + "?sid=" + Ebooks.getmAuthID();
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("contact",mobileNo);
            // userid is added only when auth is initialized and the id is not null.
            if(Ebooks.isAuthIntialized() && Ebooks.getmUserId()!=null)  jsonObject.put("userid", Ebooks.getmUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager manager=ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // The listener is only called on this exact reply text.
                if(response.equals("Message sent to user's mobile no")) onMobileVericationCompleted.verifyMobileOTP();
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {

            }
        },jsonObject,IServerResponseListener.REQUEST_POST);
    }
}
