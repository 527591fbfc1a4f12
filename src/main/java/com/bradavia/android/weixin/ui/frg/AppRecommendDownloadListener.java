/*
 * Keeps the download buttons of the visible app recommend rows up to date. On each state change it
 * finds the visible row whose app id matches the task key and redraws its button with showState.
 * The scroll listener calls showState too, so rows that scroll into view get the same labels.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * Shows the progress of an app's download on its visible row of the recommend list.
 */
class AppRecommendDownloadListener implements DownloadListener2 {
	final AppRecommendFragment fragment;

	AppRecommendDownloadListener(AppRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStateChanged(DownloadTask2 task) {
		// With no task, or with the list or adapter not yet created, there is nothing to update.
		if (ObjectUtils.isNull(task) || ObjectUtils.isNull(fragment.listView) || ObjectUtils.isNull(fragment.adapter)) {
			return;
		}
		int headers = fragment.listView.getHeaderViewsCount();
		int first = fragment.listView.getFirstVisiblePosition();
		for (int i = 0; i < fragment.listView.getChildCount(); i++) {
			// List positions include header views, so headers are subtracted to get the adapter
			// index. Example: with one header and the first visible position at 5, child 0 is
			// adapter item 4.
			int position = first + i - headers;
			// Children that are headers or footers fall outside the adapter's range and are
			// skipped.
			if (position < 0 || position >= fragment.adapter.getCount()) {
				continue;
			}
			AppRecommendItemResEntity app = fragment.adapter.getItem(position);
			// Task keys are the app id as a string, so only the row of the changed app is redrawn.
			if (task.getKey().equals(String.valueOf(app.getId()))) {
				showState(fragment.listView.getChildAt(i), app);
			}
		}
	}

	/**
	 * Writes the download state of the app's task on the row's button: the percentage while it
	 * downloads, paused, or install once done. Rows without a task keep the adapter's label.
	 */
	static void showState(View row, AppRecommendItemResEntity app) {
		// The task is looked up again by app id, so the label reflects the manager's current state
		// and not the task that fired the event.
		DownloadTask2 task = DownloadManager.getInstance().getTask(String.valueOf(app.getId()));
		TextView button = (TextView) row.findViewById(R.id.imv_app_download);
		// Rows with no task, with no button, or with an app already installed (isinstall 1) keep
		// whatever label the adapter set.
		if (ObjectUtils.isNull(task) || ObjectUtils.isNull(button) || 1 == app.getIsinstall()) {
			return;
		}
		switch (task.getState()) {
			case DownloadTask2.STATE_DOWNLOADING:
				// The multiplication uses a long, so large sizes cannot overflow int. Example:
				// 2,500,000 of 10,000,000 bytes gives 25 and shows "25%". An unknown total or 0%
				// shows "下载中".
				int percent = task.getTotalSize() > 0 ? (int) (100L * task.getDownloadedSize() / task.getTotalSize()) : 0;
				button.setText(percent <= 0 ? "下载中" : percent + "%");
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
