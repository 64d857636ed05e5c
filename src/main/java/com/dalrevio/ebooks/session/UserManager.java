/*
 * Keeps one User in preferences as Gson JSON under a fixed key: saveUser serializes it, getUser
 * parses it back, and clearUser writes null. No state is cached, because each call opens a new
 * PrefManager.
 */
package com.dalrevio.ebooks.session;

import android.content.Context;

import com.network.GsonFactory;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.dbhandler.PrefManager;

public class UserManager {
    private static final String KEY_USER = "USER";
    Context mContext;

    public UserManager(Context context) {
        mContext = context;
    }

    public void saveUser(User user) {
        PrefManager prefManager = new PrefManager(mContext);
        String value = GsonFactory.getGson().toJson(user);
        prefManager.putString(KEY_USER, value);
    }

    public User getUser() {
        PrefManager prefManager = new PrefManager(mContext);
        // Gson returns null for a null string, so callers must handle a null User.
        return GsonFactory.getGson().fromJson(prefManager.getString(KEY_USER), User.class);
    }

    public void clearUser() {
        PrefManager prefManager = new PrefManager(mContext);
        prefManager.putString(KEY_USER, null);
    }

}
