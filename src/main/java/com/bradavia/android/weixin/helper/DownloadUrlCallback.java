/*
 * Receives the reply to the download-address request. On success it builds a DownloadTask2 from
 * the app entity and the returned URL, starts DownloadCountService and queues the task with
 * DownloadManager; otherwise it shows a toast. The task id is the entity id as a string, which
 * AppDownloadButtonHelper uses to find the task on later clicks.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.download.DownloadCountService;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ToastUtils;

import org.json.JSONObject;

final class DownloadUrlCallback implements RequestCallback
{
	final AppRecommendItemResEntity entity;
	final Context context;
	
	DownloadUrlCallback(AppRecommendItemResEntity entity, Context context)
	{
		super();
		
		this.entity = entity;
		this.context = context;
	}
	
	@Override
	public boolean onRequestSuccess(int type, String result, Object... args)
	{
		try
		{
			JSONObject retJson = new JSONObject(result);
			
			// The reply is expected to look like {"success":true,"data":{"downurl":"..."}}. A
			// missing key or bad JSON throws, and the exception is only printed, so nothing is
			// queued and no toast appears.
			if (retJson.getBoolean("success"))
			{
				String downUrl = retJson.getJSONObject("data").getString("downurl");
				
				DownloadTask2 download = new DownloadTask2();
				download.setName(entity.getName());
				download.setId(entity.getId() + "");
				download.setUrl(downUrl);
				download.setIconUrl(entity.getThumburl());
				download.setVersion(entity.getVersion());
				download.setPackageName(entity.getPkgname());
				
				Intent service = new Intent(context, DownloadCountService.class);
				context.startService(service);
				
				DownloadManager.getInstance().addTask(download);
			}
			else
			{
				ToastUtils.show("获取下载地址出错");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public boolean onRequestError(int type, String result, VolleyError error, Object... args)
	{
		ToastUtils.show(R.string.label_network_download_break);
		return false;
	}
}
