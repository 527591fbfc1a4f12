package com.bradavia.android.weixin.download;

/**
 * Stores the task's state first, then tells the listener, if any, so the listener sees the stored
 * state.
 */
class DeliveryTask implements Runnable {

	final DownloadManager dispatcher;

	final DownloadTask2 taskInfo;

	final DownloadListener listener;

	DeliveryTask(DownloadManager dispatcher, DownloadTask2 taskInfo,
			DownloadListener listener) {

		this.dispatcher = dispatcher;
		this.taskInfo = taskInfo;
		this.listener = listener;
	}

	@Override
	public void run() {
		dispatcher.taskStore.update(taskInfo);
		if (listener != null) {
			listener.onTaskUpdated(taskInfo);
		}
	}
}
