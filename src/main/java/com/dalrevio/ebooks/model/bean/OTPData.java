package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The contact being verified (a mobile number or an email), its source ("phone" or "email") and
 * the OTP entered; sent as the verifyOTP body.
 */
public class OTPData implements Serializable {
    @SerializedName("verifiedId")
    String mVerifiedId;

    @SerializedName("source")
    String mSource;

    @SerializedName("otp")
    String mOTP;

    public void setmVerifiedId(String mVerifiedId) {
        this.mVerifiedId = mVerifiedId;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public void setmOTP(String mOTP) {
        this.mOTP = mOTP;
    }
}
