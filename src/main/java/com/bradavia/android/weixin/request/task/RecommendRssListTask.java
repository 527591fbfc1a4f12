/*
 * Request 1108; this class contributes nothing but qt.
 */
package com.bradavia.android.weixin.request.task;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 推荐订阅的公众号
 */
public class RecommendRssListTask extends ApiRequest {

	public RecommendRssListTask() {
		super(1108);
	}
}
