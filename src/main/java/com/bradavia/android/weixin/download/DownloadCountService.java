/*
 * Registers with DownloadManager on creation and unregisters on destruction; every task's state
 * change recounts all tasks and stops the service at zero.
 */
package com.bradavia.android.weixin.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app running while downloads are under way: it counts the tasks that are queued,
 * running or paused and stops itself when none is left.
 */
public class DownloadCountService extends Service implements DownloadListener2 {

	@Override
	public void onCreate() {
		super.onCreate();
		DownloadManager.getInstance().addListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_NOT_STICKY: the system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDownloadStateChanged(DownloadTask2 task) {
		// Runs on every task's change, so completing, failing or cancelling the last active task
		// ends the service.
		if (getActiveCount() == 0) {
			stopSelf();
		}
	}

	/**
	 * Completed, cancelled and failed tasks don't count; only waiting, downloading or paused ones
	 * do.
	 */
	int getActiveCount() {
		int count = 0;
		for (DownloadTask2 task : DownloadManager.getInstance().getAllTasks()) {
			if (DownloadManager.isActive(task)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void onDestroy() {
		DownloadManager.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
