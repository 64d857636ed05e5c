package com.welterio;

import android.Manifest;

/**
 * Permission names used by the application.
 */
public class Permissions {

	/**
	 * Permission to place phone calls
	 */
	public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
}
