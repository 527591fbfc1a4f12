/*
 * Keeps one download button's label in step with the task whose key it was built with. The label
 * is picked from the task's state each time the manager reports a change.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.Button;

import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;

/**
 * Shows the state of one download task on the app detail's download button; it stops listening
 * once the button has left the screen.
 */
class ButtonDownloadListener implements DownloadListener2 {
	final Button button;
	final String key;

	ButtonDownloadListener(Button button, String key) {
		this.button = button;
		this.key = key;
	}

	@Override
	public void onDownloadStateChanged(DownloadTask2 task) {
		// A null window token means the button is no longer attached to a window. The listener
		// then unregisters itself at the next state change.
		if (button.getWindowToken() == null) {
			DownloadManager.getInstance().removeListener(this);
			return;
		}
		// Changes to tasks with other keys leave this button alone.
		if (!key.equals(task.getKey())) {
			return;
		}
		switch (task.getState()) {
			case DownloadTask2.STATE_DOWNLOADING:
				// Using 100L keeps the product a long, since 30,000,000 bytes × 100 would overflow
				// an int. For example, 512 of 2048 bytes gives 25%. A total of 0 gives 0, which
				// shows 下载中.
				int percent = task.getTotalSize() > 0 ? (int) (100L * task.getDownloadedSize() / task.getTotalSize()) : 0;
				button.setText(percent <= 0 ? "下载中" : percent + "%");
				break;
			case DownloadTask2.STATE_PAUSED:
				button.setText("暂停");
				break;
			case DownloadTask2.STATE_COMPLETED:
				button.setText("安装");
				break;
			case DownloadTask2.STATE_FAILED:
				button.setText("下载失败");
				break;
			default:
				button.setText("立即下载");
				break;
		}
	}
}
