/*
 * Drives the download button of a recommended app. A click finds the existing download task by the
 * entity id, then installs, pauses or resumes it, or starts a new download. A new download first
 * checks the network, and on a mobile connection asks for confirmation in a dialog whose positive
 * button calls startDownload. startDownload only requests the download address;
 * DownloadUrlCallback creates and queues the task when the reply arrives.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.widget.Button;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.api.params.AppDownloadUrlParams;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

public class AppDownloadButtonHelper
{
	public static void handleDownloadClick(Context context, AppRecommendItemResEntity entity, Button downloadButton)
	{
		// Any null argument makes the click do nothing.
		if (ObjectUtils.isNull(context) || ObjectUtils.isNull(entity) || ObjectUtils.isNull(downloadButton))
			return;
		
		// Tasks are keyed by the entity id as a string, the same id DownloadUrlCallback gives new
		// tasks.
		DownloadTask2 download = DownloadManager.getInstance().findTask(entity.getId() + "");
		
		if (ObjectUtils.isNotNull(download) && download.getState() == DownloadTask2.STATE_COMPLETED)
		{
			EventTracker.installApk(context, download.getFilePath());
		}
		else if (ObjectUtils.isNotNull(download) && download.getState() == DownloadTask2.STATE_DOWNLOADING)
		{
			DownloadManager.getInstance().pauseTask(download);
			downloadButton.setText("暂停");
		}
		else if (ObjectUtils.isNotNull(download) && download.getState() == DownloadTask2.STATE_PAUSED)
		{
			DownloadManager.getInstance().resumeTask(download);
			downloadButton.setText("下载中");
		}
		else
		{
			// This branch runs when there is no task or its state is none of the three above; with
			// no network only a toast is shown.
			if (!NetworkHelper.isNetworkAvailable(context))
			{
				ToastUtils.show("无网络状态");
				return;
			}
			
			if (NetworkHelper.isMobileNetwork(context))
			{
				MessageDialog.Builder builder = new MessageDialog.Builder(context);
				builder.setTitle("温馨提示");
				builder.setMessage("当前不是wifi状态,继续下载将会产生流量费用");
				builder.setNegativeButton("取消", new NoopDialogClickListener());
				builder.setPositiveButton("下载", new ConfirmDownloadClickListener(context, entity, downloadButton));
				builder.create().show();
			}
			else
			{
				startDownload(context, entity, downloadButton);
			}
		}
	}

	public static void startDownload(Context context, AppRecommendItemResEntity entity, Button downloadButton)
	{
		// The event is logged before the address request, so it is counted even if that request
		// fails.
		EventTracker.onEvent(R.string.event_type_app_recommend, R.string.event_name_app_recommend_list_download);
		// 请求下载地址
		RequestBuilder builder = new RequestBuilder();
		builder.setParams(new AppDownloadUrlParams(entity.getId()));
		builder.setCallback(new DownloadUrlCallback(entity, context)).request();
	}
}
