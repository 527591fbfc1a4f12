package com.bradavia.android.weixin.download;

/**
 * Stores the task's state first, then tells the listener, if any, so the listener sees the stored
 * state.
 */
class DeliveryTask implements Runnable {

	final DownloadManager dispatcher;

	final DownloadTask2 taskInfo;

	final DownloadListener listener;

	/** The state this delivery was posted for. */
	final int state;

	DeliveryTask(DownloadManager dispatcher, DownloadTask2 taskInfo,
			DownloadListener listener) {

		this.dispatcher = dispatcher;
		this.taskInfo = taskInfo;
		this.listener = listener;
		this.state = taskInfo.getState();
	}

	@Override
	public void run() {
		dispatcher.taskStore.update(taskInfo);
		// a state left before this delivery ran is not told: the later state has its own delivery
		if (listener != null && taskInfo.getState() == state) {
			listener.onTaskUpdated(taskInfo);
		}
	}
}
