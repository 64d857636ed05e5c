/*
 * Runs each HTTP call on one shared cached thread pool, so several requests can be in flight at
 * once and may finish in any order. The worker opens the connection, writes the JSON body only for
 * POST, and reads the body only on RESPONSE_OK. It then hands the status and text to deliver,
 * which posts to the main looper and turns them into listener calls. A single lazily created
 * instance owns the pool.
 */
package com.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request to SERVER_URL + method off the main thread and reports on the main thread:
 * onResponse(body, method) for a 200 with a body, otherwise onErrorResponse with one of the
 * IServerResponseListener codes.
 */
public class ServerManager {

	/**
	 * Created on the first getInstance call; the synchronized method keeps two threads from
	 * building two instances and two pools.
	 */
	private static ServerManager mInstance;

	/**
	 * Idle threads are reused and new ones are made when all are busy, so the number of concurrent
	 * requests has no cap.
	 */
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();

	public static synchronized ServerManager getInstance() {
		if (mInstance == null)
			mInstance = new ServerManager();
		return mInstance;
	}

	/**
	 * Defaults to POST; a null body becomes an empty string in the next overload.
	 */
	public void requestDataFromServer(String method, IServerResponseListener listener, JSONObject body) {
		requestDataFromServer(method, listener, body, IServerResponseListener.REQUEST_POST);
	}

	public void requestDataFromServer(String method, IServerResponseListener listener, JSONObject body, int requestType) {
		// A null JSONObject becomes "", so the POST branch writes zero bytes instead of calling
		// getBytes on null.
		requestDataFromServer(method, listener, body == null ? "" : body.toString(), requestType);
	}

	/**
	 * Returns at once; the listener is called later on the main thread, never from inside this
	 * call.
	 */
	public void requestDataFromServer(final String method, final IServerResponseListener listener, final String body, final int requestType) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int code;
				String response = null;
				try {
					// method is appended unchanged to SERVER_URL, so it must carry its own path
					// and any query string.
					HttpURLConnection connection = (HttpURLConnection) new URL(IServerResponseListener.SERVER_URL + method).openConnection();
					// A connect or read timeout throws an IOException, which the catch below
					// reports as RESPONSE_ERROR_FAILURE.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(30000);
					// Any other requestType keeps HttpURLConnection's default GET and sends no
					// body.
					if (requestType == IServerResponseListener.REQUEST_POST) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(body.getBytes(StandardCharsets.UTF_8));
						}
					}
					// For any status other than RESPONSE_OK the body is not read, so response
					// stays null.
					code = connection.getResponseCode();
					if (code == IServerResponseListener.RESPONSE_OK)
						response = read(connection.getInputStream());
					connection.disconnect();
				} catch (IOException e) {
					// This also covers a read that fails after an OK status; the assignment to
					// response never ran, so it stays null.
					code = IServerResponseListener.RESPONSE_ERROR_FAILURE;
				}
				deliver(listener, method, code, response);
			}
		});
	}

	private void deliver(final IServerResponseListener listener, final String method, final int code, final String response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Only an OK status with non-empty text reaches onResponse; for example "{}"
				// passes, while "" falls to the next branch as RESPONSE_ERROR_DATA_NULL.
				if (code == IServerResponseListener.RESPONSE_OK && response != null && !response.isEmpty()) {
					listener.onResponse(response, method);
				} else if (code == IServerResponseListener.RESPONSE_OK) {
					listener.onErrorResponse(IServerResponseListener.RESPONSE_ERROR_DATA_NULL, method);
				} else if (code == IServerResponseListener.RESPONSE_ERROR_UNAUTHORIZED) {
					// Unauthorized gets two calls in this order: onAuthenticationFailed, then
					// onErrorResponse with the same code.
					listener.onAuthenticationFailed();
					listener.onErrorResponse(code, method);
				} else if (code == IServerResponseListener.RESPONSE_ERROR_500 || code == IServerResponseListener.RESPONSE_ERROR_FAILURE) {
					listener.onErrorResponse(code, method);
				} else {
					// Every other status is collapsed to RESPONSE_ERROR_UNKOWN, so the listener
					// never sees the raw code.
					listener.onErrorResponse(IServerResponseListener.RESPONSE_ERROR_UNKOWN, method);
				}
			}
		});
	}

	/**
	 * Collects all bytes in 8 KB chunks and decodes only once at the end, so a UTF-8 character
	 * split across two chunks still decodes whole. The stream is closed even when a read throws.
	 */
	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) != -1; )
				bytes.write(buffer, 0, n);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
