/*
 * download runs each request on a new thread and streams the response into a .part file in the
 * books folder. When the stream ends it renames that file to fileName and reports through post,
 * which delivers progress, success or failure to the listener on the main thread. Any I/O error,
 * including a non-OK status, deletes the partial file and reports failure.
 */
package com.network.FileDownloader;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.network.IServerResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into getPDFDonloadPath() under the external storage root. A relative URL is a
 * path on the server under SERVER_IMAGE_URL. The file appears under its name only when complete.
 */
public class DownloadManager {

	private static final String PDF_DOWNLOAD_PATH = "Ebooks/books";

	private static DownloadManager mInstance;

	public static synchronized DownloadManager getInstance() {
		if (mInstance == null)
			mInstance = new DownloadManager();
		return mInstance;
	}

	public String getPDFDonloadPath() {
		return PDF_DOWNLOAD_PATH;
	}

	public void download(final String url, final String fileName, final IDownloadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File folder = new File(Environment.getExternalStorageDirectory(), PDF_DOWNLOAD_PATH);
				File part = new File(folder, fileName + ".part");
				try {
					folder.mkdirs();
					// URLs starting with http are used as they are; any other is appended to
					// SERVER_IMAGE_URL with no separator added.
					HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith("http") ? url : IServerResponseListener.SERVER_IMAGE_URL + url).openConnection();
					if (connection.getResponseCode() != IServerResponseListener.RESPONSE_OK)
						throw new IOException("HTTP " + connection.getResponseCode());
					// -1 when the server sends no length; no progress is then posted, only the
					// final outcome.
					long total = connection.getContentLengthLong();
					long done = 0;
					int percent = -1;
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							out.write(buffer, 0, n);
							done += n;
							// Posts only when the whole percent changes, so there are at most 101
							// progress calls, 0 through 100, however many chunks arrive.
							if (total > 0 && done * 100 / total != percent) {
								percent = (int) (done * 100 / total);
								post(listener, percent);
							}
						}
					}
					// A failed rename is handled the same way as a failed download.
					if (!part.renameTo(new File(folder, fileName)))
						throw new IOException("cannot store " + fileName);
					post(listener, 101);
				} catch (IOException e) {
					part.delete();
					post(listener, -1);
				}
			}
		}).start();
	}

	/**
	 * 0 to 100 is progress, 101 success and -1 failure.
	 */
	private void post(final IDownloadListener listener, final int state) {
		// Callbacks run on the main looper, in the order they were posted.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (state < 0)
					listener.onDownloadFailed();
				else if (state > 100)
					listener.onDownloadSuccessfull();
				else
					listener.setDownloadPrecentage(state);
			}
		});
	}
}
