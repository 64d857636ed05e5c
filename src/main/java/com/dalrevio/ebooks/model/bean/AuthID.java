/*
 * Holds the session id and user id that Gson fills from the JSON keys sid and userid; toString
 * prints both values, the session id included.
 */
package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthID implements Serializable {
    @SerializedName("sid")
    String oAuthId;

    @SerializedName("userid")
    String mUserId;

    public String getoAuthId() {
        return oAuthId;
    }

    public void setoAuthId(String oAuthId) {
        this.oAuthId = oAuthId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public String toString() {
        return "AuthId " + oAuthId + " UserId " + mUserId;
    }
}
