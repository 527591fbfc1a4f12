/*
 * Handles download callbacks for APKs queued from banner ads. Each progress report marks the task
 * as downloading. When the download completes, the file path goes to EventTracker.installApk
 * together with the context given at construction. All other events are ignored.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;

import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.download.DownloadListener;
import com.bradavia.android.weixin.download.DownloadTask2;

final class AdDownloadListener implements DownloadListener {
	
	/**
	 * Kept from construction and used only when a download completes, to start the install.
	 */
	final Context appContext;
	AdDownloadListener(Context context){
		this.appContext=context;
	}

	@Override
	public void onProgress(DownloadTask2 task, long target, long finish) {
		task.setState(DownloadTask2.STATE_DOWNLOADING);
	}

	@Override
	public void onComplete(DownloadTask2 task) {
		EventTracker.installApk(appContext,task.getFilePath());
	}
	
	@Override
	public void onStart(DownloadTask2 task) {
	}

	@Override
	public void onResume(DownloadTask2 task) {
	}

	@Override
	public void onPause(DownloadTask2 task) {
	}

	@Override
	public void onWait(DownloadTask2 task) {
	}

	@Override
	public void onCancel(DownloadTask2 task) {
	}

	@Override
	public void onError(DownloadTask2 task) {
	}

}
