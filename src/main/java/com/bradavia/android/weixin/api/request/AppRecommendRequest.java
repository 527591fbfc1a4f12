/*
 * Builds an ApiRequest for a page of recommended apps that starts at startIndex and is filtered by
 * type.
 */
package com.bradavia.android.weixin.api.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 应用推荐列表
 */
public class AppRecommendRequest extends ApiRequest {

	public AppRecommendRequest(int startIndex, int type) {
		super(1302);
		put("startindex", startIndex);
		put("type", type);
	}
}
