package com.welterio;

import com.dalrevio.ebooks.view.EBookBaseActivity;

/**
 * Base activity that checks and requests runtime permissions.
 * <p>
 * {@link #getPermission(String, int)} returns true if the permission is
 * already available, otherwise it requests it.
 * <p>
 * {@link #onRequestPermissionsResult(int, String[], int[])} reports the result
 * of a request through {@link #setPermission(int, boolean)}, which subclasses
 * must implement.
 */
public abstract class PermissionActivity extends EBookBaseActivity {
	private static final int REQUEST_CODE = 1;

	/**
	 * Checks a permission and requests it if it is not available.
	 * <p>
	 * 
	 * @param requestCode
	 *            the request code
	 * @param permission
	 *            the permission as described in default {@link Permissions}
	 * @return true if the permission has already been granted
	 */
	public boolean getPermission(String permission, int requestCode) {
		// Returning true here means no request is made, so setPermission is not called for this
		// check and the caller must act on the return value itself.
		if (PermissionsUtils.isPermissionAvailable(this, permission)) {
			return true;
		}
		// The answer arrives later through onRequestPermissionsResult with this same requestCode,
		// which is all setPermission gets to tell requests apart.
		PermissionsUtils.requestPermission(this, permission, requestCode);
		return false;
	}

	/**
	 * Called with the result of a permission request; forwards it to
	 * {@link #setPermission(int, boolean)}.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
			// Both outcomes are reported, so setPermission runs once for each result delivered.
			if (PermissionsUtils.handlePermissionRequestResult(this,
					permissions, grantResults)) {
				setPermission(requestCode, true);
			} else {
				setPermission(requestCode, false);
			}
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	/**
	 * Receives the result of a permission request.
	 * 
	 * @param requestCode
	 *            for which permission
	 * @param granted
	 *            whether the permission was granted
	 */
	public abstract void setPermission(int requestCode, boolean granted);

}
