/*
 * Contract through which the download manager drives its transfers; every call takes the same task
 * object, and an implementation finds its own state for that task.
 */
package com.bradavia.android.weixin.download;

/**
 * Runs the transfers of the tasks a manager hands it.
 */
public interface Downloader {

	void download(DownloadTask2 task);

	void pause(DownloadTask2 task);

	/**
	 * @return false when the task has no transfer to resume
	 */
	boolean resume(DownloadTask2 task);

	void cancel(DownloadTask2 task);
}
