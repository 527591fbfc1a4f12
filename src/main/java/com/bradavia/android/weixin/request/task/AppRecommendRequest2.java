/*
 * Request 1304, whose single parameter bannertype comes from the constructor argument.
 */
package com.bradavia.android.weixin.request.task;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 广告位(轮播、应用卡片等)
 */
public class AppRecommendRequest2 extends ApiRequest {

	public AppRecommendRequest2(int bannerType) {
		super(1304);
		put("bannertype", bannerType);
	}
}
