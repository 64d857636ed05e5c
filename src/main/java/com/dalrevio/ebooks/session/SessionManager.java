/*
 * Keeps one AuthID in preferences as Gson JSON under a fixed key: saveSessionId serializes it,
 * getSessionId parses it back, and clearSession writes null. Each call builds a fresh PrefManager
 * from the held Context, so no state is cached here.
 */
package com.dalrevio.ebooks.session;

import android.content.Context;

import com.network.GsonFactory;
import com.dalrevio.ebooks.model.bean.AuthID;
import com.dalrevio.ebooks.model.dbhandler.PrefManager;

public class SessionManager {
    /**
     * The single preference key shared by save, read and clear.
     */
    private static final String KEY_SESSION_ID = "SESSIONID";
    Context mContext;

    public SessionManager(Context context) {
        mContext = context;
    }

    public void saveSessionId(AuthID authID) {
        PrefManager prefManager = new PrefManager(mContext);
        String value = GsonFactory.getGson().toJson(authID);
        prefManager.putString(KEY_SESSION_ID, value);
    }

    public AuthID getSessionId() {
        PrefManager prefManager = new PrefManager(mContext);
        // Gson's fromJson returns null for a null string, so callers must be ready for a null
        // AuthID.
        return GsonFactory.getGson().fromJson(prefManager.getString(KEY_SESSION_ID), AuthID.class);
    }

    public void clearSession() {
        PrefManager prefManager = new PrefManager(mContext);
        prefManager.putString(KEY_SESSION_ID, null);
    }
}
