/*
 * Thin wrappers over the support library. One checks a single permission. One requests a single
 * permission, whose answer arrives in the activity's onRequestPermissionsResult under the given
 * request code. One judges that answer.
 */
package com.welterio;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for PermissionActivity.
 */
public class PermissionsUtils {

	public static boolean isPermissionAvailable(Activity activity, String permission) {
		return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermission(Activity activity, String permission, int requestCode) {
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
	}

	/**
	 * True when every requested permission was granted.
	 */
	public static boolean handlePermissionRequestResult(Activity activity, String[] permissions, int[] grantResults) {
		// Android hands back an empty result array when the request is interrupted; it counts as
		// refused.
		if (grantResults.length == 0)
			return false;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}
}
