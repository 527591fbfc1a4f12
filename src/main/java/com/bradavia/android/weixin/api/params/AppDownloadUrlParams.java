/*
 * Builds an ApiRequest that carries the app id under the appid key.
 */
package com.bradavia.android.weixin.api.params;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 应用下载地址
 */
public class AppDownloadUrlParams extends ApiRequest {

	public AppDownloadUrlParams(int appId) {
		super(1306);
		put("appid", appId);
	}
}
