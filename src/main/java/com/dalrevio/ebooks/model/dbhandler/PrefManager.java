/*
 * Thin wrapper over one private SharedPreferences file for storing and reading string values. Each
 * instance creates one editor and reuses it for every put.
 */
package com.dalrevio.ebooks.model.dbhandler;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "ONESS";

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void putString(String key, String val) {
        editor.putString(key, val);
        // commit writes synchronously before it returns, so a getString right after sees the new
        // value.
        editor.commit();
    }

    public String getString(String key) {
        return pref.getString(key, null);
    }

}
