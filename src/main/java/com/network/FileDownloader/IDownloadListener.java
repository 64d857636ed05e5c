package com.network.FileDownloader;

/**
 * Download progress in percent, then success or failure; called on the main thread.
 */
public interface IDownloadListener {

	void onDownloadSuccessfull();

	void setDownloadPrecentage(int percent);

	void onDownloadFailed();
}
