/*
 * Saves, reads and clears one device identifier under a fixed preference key. Each call builds a
 * new PrefManager from the held Context, so no preference handle is kept between calls.
 */
package com.dalrevio.ebooks.model;

import android.content.Context;

import com.dalrevio.ebooks.model.dbhandler.PrefManager;

public class DeviceIdManager {
    private static final String KEY_DEVICE_ID = "DEVICE";
    Context mContext;

    public DeviceIdManager(Context context) {
        mContext = context;
    }

    public void saveDeviceID(String deviceId) {
        PrefManager prefManager = new PrefManager(mContext);
        prefManager.putString(KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        PrefManager prefManager = new PrefManager(mContext);
        return prefManager.getString(KEY_DEVICE_ID);
    }

    public void clearDeviceId() {
        PrefManager prefManager = new PrefManager(mContext);
        prefManager.putString(KEY_DEVICE_ID, null);
    }
}
