/*
 * Acts only when a download completes; every other callback does nothing.
 */
package com.bradavia.android.weixin.download;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * Opens the installer for a finished download while automatic install (AUTO_INSTALL) is on.
 */
class DefaultDownloadListener implements DownloadProgressListener {

	@Override
	public void onComplete(DownloadTask2 task) {
		// Installs when the stored AUTO_INSTALL value equals the default. With no stored value the
		// default is read back, so the install happens; any other stored value turns it off. The
		// path handed over is the file the task downloaded to.
		if (ProjectConstants.DefaultConfig.AUTO_INSTALL == PrefsManager.getInstance().getInt("AUTO_INSTALL",
				ProjectConstants.DefaultConfig.AUTO_INSTALL)) {
			EventTracker.installApk(ProjectApplication.getInstance(), task.getFilePath());
		}
	}

	@Override
	public void onWait(DownloadTask2 task) {
	}

	@Override
	public void onStart(DownloadTask2 task) {
	}

	@Override
	public void onProgress(DownloadTask2 task, long target, long finish) {
	}

	@Override
	public void onPause(DownloadTask2 task) {
	}

	@Override
	public void onResume(DownloadTask2 task) {
	}

	@Override
	public void onCancel(DownloadTask2 task) {
	}

	@Override
	public void onError(DownloadTask2 task) {
	}
}
