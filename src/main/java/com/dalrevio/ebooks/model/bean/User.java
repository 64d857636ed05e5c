/*
 * Holds a user's profile and login details as Gson maps them from JSON keys such as id, firstName,
 * contact and userid. The copy constructor builds a second instance from an existing one, and
 * getmName and setmName work on the first name.
 */
package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    String mAccountID;

    @SerializedName("firstName")
    String mFirstName;

    @SerializedName("lastName")
    String mLastName;

    /**
     * No SerializedName, so Gson reads the photo URL only under the key mPhotoURL.
     */
    String mPhotoURL;

    @SerializedName("gender")
    String mGender;

    @SerializedName("contact")
    String mContactNo;

    @SerializedName("email")
    String mEmail;

    /**
     * The verification and external-login flags stay false when the JSON leaves them out.
     */
    @SerializedName("isContactVerified")
    boolean isContactVerified;

    @SerializedName("isEmailVerified")
    boolean isEmailVerified;

    @SerializedName("isExternalLogin")
    boolean isExternalLogin;

    /**
     * Read and written under the password key; it is the one field the copy constructor leaves
     * out.
     */
    @SerializedName("password")
    String mPassword;

    @SerializedName("username")
    String mUserName;

    /**
     * Kept as the string received; no date parsing happens in this class.
     */
    @SerializedName("dateOFBirth")
    String DOB;

    /**
     * Separate from mAccountID, which comes from the id key; both values are kept side by side.
     */
    @SerializedName("userid")
    String mUserId;

    public User() {
    }

    /**
     * Copies field by field through the getters, so user must be non-null. The password is not
     * copied, which leaves the copy's getmPassword returning null.
     */
    public User(User user) {
        this.mAccountID = user.getmAccountID();
        this.mFirstName = user.getmFirstName();
        this.mLastName = user.getmLastName();
        this.mPhotoURL = user.getmPhotoURL();
        this.mGender = user.getmGender();
        this.mContactNo = user.getmContactNo();
        this.mEmail = user.getmEmail();
        this.isContactVerified = user.isContactVerified();
        this.isEmailVerified = user.isEmailVerified();
        this.isExternalLogin = user.isExternalLogin();
        this.mUserName = user.getmUserName();
        this.DOB = user.getDOB();
        this.mUserId = user.getmUserId();
    }

    public String getmContactNo() {
        return mContactNo;
    }

    public void setmContactNo(String mContactNo) {
        this.mContactNo = mContactNo;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public boolean isContactVerified() {
        return isContactVerified;
    }

    public void setContactVerified(boolean contactVerified) {
        isContactVerified = contactVerified;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    public boolean isExternalLogin() {
        return isExternalLogin;
    }

    public void setExternalLogin(boolean externalLogin) {
        isExternalLogin = externalLogin;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmAccountID() {
        return mAccountID;
    }

    public void setmAccountID(String mAccountID) {
        this.mAccountID = mAccountID;
    }

    /**
     * Alias for the first name: setmName overwrites mFirstName and never touches the last name.
     */
    public String getmName() {
        return mFirstName;
    }

    public void setmName(String mName) {
        this.mFirstName = mName;
    }

    public String getmPhotoURL() {
        return mPhotoURL;
    }

    public void setmPhotoURL(String mPhotoURL) {
        this.mPhotoURL = mPhotoURL;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
