/*
 * Handles sign-up in two ways. Form sign-up validates fields and then stores a local User through
 * the application and UserManager without contacting a server. Social sign-up posts the user's
 * email and provider name to the server's signup endpoint and maps the reply text onto the
 * listener. The two paths share no state beyond the application-wide user that form sign-up sets.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.signup;

import android.text.TextUtils;

import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.loginsignup.intractor.login.LoginInteractor;
import com.dalrevio.ebooks.session.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpIntractorImpl implements SignUpIntractor {

    @Override
    public void signup(String email, String mobileNo, String password,OnSignUpFinishedListener listener) {
        // The email is neither checked nor validated. The mobile number is checked before the
        // password, so when both are empty only onMobileEmpty fires.
        if (TextUtils.isEmpty(mobileNo)) {
            listener.onMobileEmpty();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            listener.onPasswordEmpty();
            return;
        }

        // The user is stored before the success callback, so the listener can read the current
        // user right away.
        saveLocalUser(email, mobileNo);
        listener.onSignUpSuccessfull();
    }

    private void saveLocalUser(String email, String mobileNo) {
        // The password is not kept; the stored user holds only the contact number, the email and
        // fixed placeholder names.
        User user=new User();
        user.setmContactNo(mobileNo);
        user.setmEmail(email);
        user.setmFirstName("Demo");
        user.setmLastName("User");
        Ebooks.getApplication().setUser(user);
        new UserManager(Ebooks.getApplication()).saveUser(user);
    }

    @Override
    public void signup(User user, OnSocialSignUpFinishedListener listener, int loginType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body marks the request as an external login, so no password is sent.
            jsonObject.put("isExternalLogin", true);
            jsonObject.put("email", user.getmEmail());
            // A loginType that matches neither constant sends the body without an oAuthServiceName
            // field.
            if (loginType == LoginInteractor.LOGIN_TYPE_GOOGLE)
                jsonObject.put("oAuthServiceName", "Google");
            else if (loginType == LoginInteractor.LOGIN_TYPE_FACEBOOK)
                jsonObject.put("oAuthServiceName", "Facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerManager serverManager = ServerManager.getInstance();
        String url="signup";
        serverManager.requestDataFromServer(url,new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // Matching is exact and case-sensitive. "User created" means success, and the
                // unverified-contact reply is reported as FAIL_REASON_USER_ALREADY_EXIST.
                if(response.equals("User created")) listener.onSignUpSuccessfull();
                else if(response.equals("UserInfo exists but contact is not verified")){
                    listener.onSignUpFailed(OnSignUpFinishedListener.FAIL_REASON_USER_ALREADY_EXIST);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // Transport or server errors become FAIL_REASON_UNKNOWN.
                listener.onSignUpFailed(OnSignUpFinishedListener.FAIL_REASON_UNKNOWN);
            }
        },jsonObject,IServerResponseListener.REQUEST_POST);
    }
}
