/*
 * Declares two sign-up paths. One takes an email, a mobile number and a password and reports field
 * errors. The other takes a social User and a login type. Both finish with a success call or a
 * failure reason.
 */
package com.dalrevio.ebooks.model.loginsignup.intractor.signup;

import com.dalrevio.ebooks.model.bean.User;

public interface SignUpIntractor {
    public interface  OnSignUpFinishedListener{
        /**
         * Reason codes for onSignUpFailed; the social sign-up implementation passes these same
         * values to its own listener.
         */
        public static final int FAIL_REASON_UNKNOWN=1;
        public static final int FAIL_REASON_USER_ALREADY_EXIST=2;


        public void onEmailEmpty();
        public void onEmailIdError();

        public void onMobileEmpty();
        public void onMobileNoError();

        public void onPasswordEmpty();
        public void onPasswordError();

        public void onSignUpSuccessfull();
        public void onSignUpFailed(int reason);
    }

    public void signup(String email,String mobileNo,String password,  OnSignUpFinishedListener loginFinishedListener);

    /**
     * loginType is compared against LoginInteractor.LOGIN_TYPE_GOOGLE and LOGIN_TYPE_FACEBOOK.
     */
    public void signup(User user,OnSocialSignUpFinishedListener listener,int loginType);

    interface OnSocialSignUpFinishedListener{
        public void onSignUpSuccessfull();

        public void onSignUpFailed(int reason);
    }
}
