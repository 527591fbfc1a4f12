/*
 * Reads appId, appName and downloadButton from the fragment at tap time and passes them to
 * startDownload.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

/**
 * "下载" in the mobile-data warning: starts the app's download.
 */
class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final AppRecommendDetailFragment fragment;

	ConfirmDownloadListener(AppRecommendDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.startDownload(fragment.appId, fragment.appName, fragment.downloadButton);
	}
}
