/*
 * Per-task callbacks, one per state; onTaskUpdated turns a task's current state into the matching
 * call.
 */
package com.bradavia.android.weixin.download;

/**
 * Hears about one task. Updates arrive on the main thread through onTaskUpdated, which calls the
 * method of the task's state.
 */
public interface DownloadListener {

	void onWait(DownloadTask2 task);

	void onStart(DownloadTask2 task);

	/**
	 * @param target the total size in bytes
	 * @param finish the bytes downloaded so far
	 */
	void onProgress(DownloadTask2 task, long target, long finish);

	void onPause(DownloadTask2 task);

	void onResume(DownloadTask2 task);

	void onCancel(DownloadTask2 task);

	void onComplete(DownloadTask2 task);

	void onError(DownloadTask2 task);

	/**
	 * Downloading with no bytes yet counts as a start: 0 bytes gives onStart, and 2048 bytes gives
	 * onProgress(task, total, 2048). An unknown state calls nothing, and no state here leads to
	 * onResume.
	 */
	default void onTaskUpdated(DownloadTask2 task) {
		switch (task.getState()) {
		case DownloadTask2.STATE_WAITING:
			onWait(task);
			break;
		case DownloadTask2.STATE_DOWNLOADING:
			if (task.getDownloadedSize() == 0) {
				onStart(task);
			} else {
				onProgress(task, task.getTotalSize(), task.getDownloadedSize());
			}
			break;
		case DownloadTask2.STATE_PAUSED:
			onPause(task);
			break;
		case DownloadTask2.STATE_CANCELLED:
			onCancel(task);
			break;
		case DownloadTask2.STATE_COMPLETED:
			onComplete(task);
			break;
		case DownloadTask2.STATE_FAILED:
			onError(task);
			break;
		default:
			break;
		}
	}
}
