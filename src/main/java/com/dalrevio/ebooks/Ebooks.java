/*
 * Application subclass that, on start, repoints the server URLs, sets up the ActiveAndroid
 * database with the Book and PurchaseItem models, and loads the saved session and user into
 * fields. The static session and device-id accessors read that state through the instance stored
 * in onCreate, so they need onCreate to have run. The instance setters only replace the session or
 * user held in memory.
 */
package com.dalrevio.ebooks;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.dalrevio.ebooks.model.DeviceIdManager;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.PurchaseItem;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.session.SessionManager;
import com.dalrevio.ebooks.session.UserManager;
import com.network.IServerResponseListener;

import java.util.UUID;

/**
 * Opens the book database and holds the session and user that SessionManager and UserManager saved.
 * The server address comes from the setting R.string.server_address.
 */
public class Ebooks extends Application {

    /**
     * Holds the instance from onCreate; null until then.
     */
    private static Ebooks mApplication;

    private AuthID mAuthID;

    private User mUser;

    private boolean mHasStoragePermission;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Runs first in onCreate, so requests made after start-up use the configured address.
        setServerAddress(getString(R.string.server_address));
        ActiveAndroid.initialize(this, Book.class, PurchaseItem.class);
        mAuthID = new SessionManager(this).getSessionId();
        mUser = new UserManager(this).getUser();
    }

    /**
     * Points every server URL at the given address, e.g. "http://127.0.0.1:5000/".
     */
    public static void setServerAddress(String address) {
        // The old image URL is the text replaced inside the other two URLs. It is read before
        // being overwritten, and SERVER_IMAGE_URL is assigned last, so a later call replaces this
        // new address in turn. A URL that does not contain the old value is left unchanged.
        String old = IServerResponseListener.SERVER_IMAGE_URL;
        IServerResponseListener.SERVER_URL = IServerResponseListener.SERVER_URL.replace(old, address);
        IServerResponseListener.SERVER_LINK_CHECKSUM = IServerResponseListener.SERVER_LINK_CHECKSUM.replace(old, address);
        IServerResponseListener.SERVER_IMAGE_URL = address;
    }

    public static Ebooks getApplication() {
        return mApplication;
    }

    public static boolean isAuthIntialized() {
        return mApplication.mAuthID != null;
    }

    public static boolean isLoggedIn() {
        // Being logged in needs both a stored session and an OAuth id inside it; a session without
        // one counts as not logged in.
        return isAuthIntialized() && mApplication.mAuthID.getoAuthId() != null;
    }

    public static String getmAuthID() {
        return isAuthIntialized() ? mApplication.mAuthID.getoAuthId() : null;
    }

    public static String getmUserId() {
        return isAuthIntialized() ? mApplication.mAuthID.getmUserId() : null;
    }

    /**
     * Made once and kept by DeviceIdManager.
     */
    public static String getDeviceID() {
        DeviceIdManager manager = new DeviceIdManager(mApplication);
        // A random UUID is generated only when none is stored, and the id is then read back
        // through the manager rather than returning the generated string.
        if (manager.getDeviceId() == null)
            manager.saveDeviceID(UUID.randomUUID().toString());
        return manager.getDeviceId();
    }

    public void setAuthId(AuthID authID) {
        mAuthID = authID;
    }

    /**
     * Not getUser(): Context already has one, returning the UserHandle.
     */
    public User getmUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void setHasStoragePermission(boolean hasStoragePermission) {
        mHasStoragePermission = hasStoragePermission;
    }
}
