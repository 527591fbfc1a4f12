/*
 * Removes the given tasks through DownloadManager on whatever thread runs it, then switches to the
 * activity's UI thread for view work.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;

import java.util.List;

/**
 * Deletes download tasks and their files off the main thread, then listens again and redraws the
 * download manager.
 */
class DeleteTasksRunnable implements Runnable {

	final ApkDownloadManagerFragment host;
	final List<DownloadTask2> tasks;
	final Activity activity;

	DeleteTasksRunnable(ApkDownloadManagerFragment host, List<DownloadTask2> tasks, Activity activity) {
		this.host = host;
		this.tasks = tasks;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does the removal first, so the UI step below only runs once it has finished.
		DownloadManager.getInstance().remove(tasks);
		// View changes must run on the UI thread. There the loading dialog is closed,
		// host.downloadListener is registered again and the list is redrawn.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.dismiss();
				DownloadManager.getInstance().addListener(host.downloadListener);
				host.refreshData();
			}
		});
	}
}
