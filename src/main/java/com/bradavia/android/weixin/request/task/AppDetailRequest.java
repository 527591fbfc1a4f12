/*
 * Request 1303, with the app id sent as appid.
 */
package com.bradavia.android.weixin.request.task;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 应用详情
 */
public class AppDetailRequest extends ApiRequest {

	public AppDetailRequest(int appId) {
		super(1303);
		put("appid", appId);
	}
}
