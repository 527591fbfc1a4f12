/*
 * Request 1315 sending appid: the same parameter as AppDetailRequest under a different type.
 */
package com.bradavia.android.weixin.request.task;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 应用下载计数
 */
public class AppDownloadCountRequest extends ApiRequest {

	public AppDownloadCountRequest(int appId) {
		super(1315);
		put("appid", appId);
	}
}
