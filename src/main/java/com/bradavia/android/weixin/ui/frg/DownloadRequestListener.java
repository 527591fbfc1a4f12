/*
 * Turns a successful download-count request into a queued download. It builds the task from the
 * fragment's loaded app detail, starts the count service, hooks the button to the task's state and
 * stores the manager's task back on the fragment. An error only shows a toast. Both callbacks
 * return false.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.download.DownloadCountService;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.entity.resp.AppRecommendDetailDataResEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * Answer of the download count request: queues the app's download from the detail's download url
 * and lets the button follow it.
 */
class DownloadRequestListener implements RequestCallback {
	final AppRecommendDetailFragment fragment;
	final String name;
	final Button button;

	DownloadRequestListener(AppRecommendDetailFragment fragment, String name, Button button) {
		this.fragment = fragment;
		this.name = name;
		this.button = button;
	}

	@Override
	public boolean onRequestSuccess(int requestCode, String response, Object... extras) {
		FragmentActivity activity = fragment.getActivity();
		AppRecommendDetailDataResEntity app = fragment.appDetail;
		// When the fragment is detached or the app detail has not loaded, nothing is queued and no
		// toast is shown.
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(app)) {
			return false;
		}
		DownloadTask2 task = new DownloadTask2();
		// The id is appId as a string. The remaining fields, including the download URL, come from
		// the detail loaded earlier.
		task.setId(String.valueOf(fragment.appId));
		task.setName(name);
		task.setUrl(app.getDownurl());
		task.setIconUrl(app.getIcon());
		task.setVersion(app.getVersion());
		task.setPackageName(app.getPkgname());
		// The service is started again for every download queued here.
		activity.startService(new Intent(activity, DownloadCountService.class));
		// The button listener is added before addTask, so a state change that addTask raises
		// already reaches the button.
		DownloadManager.getInstance().addListener(new ButtonDownloadListener(button, task.getKey()));
		DownloadManager.getInstance().addTask(task);
		// a task of the same key that is still active is kept instead of the new one
		fragment.downloadTask = DownloadManager.getInstance().getTask(task.getKey());
		return false;
	}

	@Override
	public boolean onRequestError(int requestCode, String response, VolleyError error, Object... extras) {
		// Only a toast is shown; nothing is queued and the button is left as it was.
		ToastUtils.show(R.string.label_network_download_break);
		return false;
	}
}
