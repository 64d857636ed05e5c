/*
 * Abstract callback for the outcome of a server request: subclasses must implement onResponse,
 * which receives the response text, and onErrorResponse, which receives an integer code. Both
 * carry the caller's request tag, so one listener can tell several requests apart. Static fields
 * share request-method codes, result codes, exception name strings and base URLs.
 */
package com.network;

/**
 * Callback for server responses.
 */
public abstract class IServerResponseListener {

	public static int REQUEST_POST = 2;

	public static int REQUEST_GET = 1;

	public static int RESPONSE_OK = 200;

	public static int RESPONSE_ERROR_500 = 500;

	public static int RESPONSE_ERROR_UNAUTHORIZED = 401;

	public static int RESPONSE_ERROR_FAILURE = 0;

	public static int RESPONSE_ERROR_DATA_NULL = 501;

	public static int RESPONSE_ERROR_UNKOWN = -1;

	public static String RESPONSE_EXCEPTION_500 = "RESPONSE_EXCEPTION_500";

	public static String RESPONSE_EXCEPTION_UNAUTHORIZED = "RESPONSE_EXCEPTION_UNAUTHORIZED";

	public static String RESPONSE_EXCEPTION_UNKNOWN = "RESPONSE_EXCEPTION_UNKNOWN";

	public static String SERVER_URL = "https://192.168.1.243:5000/ebook/api/";
	
	public static String SERVER_IMAGE_URL = "https://192.168.1.243:5000/";

	public static String SERVER_LINK = "https://www.facebook.com/ebookvendor/";
	
	public static String SERVER_LINK_CHECKSUM = "https://192.168.1.243:5000/ebook/";

	public abstract void onResponse(String response, String requestTag);

	public abstract void onErrorResponse(int error_code, String requestTag);

	/**
	 * The default body does nothing, so only subclasses that override this hook react to
	 * authentication failures.
	 */
	public void onAuthenticationFailed() {

	}
	
}
