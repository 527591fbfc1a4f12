/*
 * Refreshes the host's download lists through refreshData on every state change of any download
 * task; the task itself is not looked at.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadTask2;

/**
 * Redraws the download manager lists whenever a download changes state.
 */
class ApkDownloadListener implements DownloadListener2 {

	final ApkDownloadManagerFragment host;

	ApkDownloadListener(ApkDownloadManagerFragment host) {
		this.host = host;
	}

	@Override
	public void onDownloadStateChanged(DownloadTask2 task) {
		host.refreshData();
	}
}
