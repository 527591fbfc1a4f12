/*
 * Download-state callback that keeps the app card's download button label in step with one
 * download. It acts only when the changed task is the task the DownloadManager holds under the
 * fragment's current app id. It then finds the button inside mCardAppDetail and sets its text from
 * the task state.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.Button;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.tandy.android.fw2.utils.ObjectUtils;

class AppDownloadStatusListener implements
		DownloadListener2 {
	final RecommendArticleListFragment fragment;

	AppDownloadStatusListener(RecommendArticleListFragment recommendarticlelistfragment) {
		fragment = recommendarticlelistfragment;
	}

	public void onDownloadStateChanged(DownloadTask2 task) {
		if (ObjectUtils.isNull(task) || ObjectUtils.isNull(fragment.mAppInfo)
				|| ObjectUtils.isNull(fragment.mCardAppDetail))
			return;
		// Tasks are looked up by the app id as a string, and keys are compared. Events for any
		// other download, or for an app with no registered task, are dropped.
		DownloadTask2 templateDownloadTask2 = DownloadManager.getInstance()
				.getTask(String.valueOf(fragment.mAppInfo.getId()));
		if (ObjectUtils.isNull(templateDownloadTask2))
			return;
		if (!templateDownloadTask2.getKey().equals(task.getKey()))
			return;
		Button button = (Button) fragment.mCardAppDetail
				.findViewById(R.id.imv_app_download);
		if (ObjectUtils.isNull(button))
			return;
		if (ObjectUtils.isNull(task)) {
			button.setText("下载");
			return;
		}

		// Downloading shows progress, paused shows paused and completed shows install. Any other state resets the
		// label to download.
		switch (task.getState()) {
		case DownloadTask2.STATE_DOWNLOADING:
			// The product is taken in long before dividing, so large byte counts keep their
			// precision. For example, 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000
			// = 25, shown as "25%".
			int i = (int) (100L * task.getDownloadedSize() / task.getTotalSize());
			// Under one percent, the integer result is 0, so the downloading label is shown
			// instead of "0%".
			if (i <= 0) {
				button.setText("下载中");
			} else {
				button.setText(i + "%");
			}
			break;
		case DownloadTask2.STATE_PAUSED:
			button.setText("暂停");
			break;
		case DownloadTask2.STATE_COMPLETED:
			button.setText("安装");
			break;
		default:
			button.setText("下载");
			break;
		}

	}
}
