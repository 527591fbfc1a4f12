/*
 * Only dismisses the dialog; no download request is sent from this path.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

/**
 * "取消" in the mobile-data warning: closes it without downloading.
 */
class CancelDownloadListener implements DialogInterface.OnClickListener {
	final AppRecommendDetailFragment fragment;

	CancelDownloadListener(AppRecommendDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
