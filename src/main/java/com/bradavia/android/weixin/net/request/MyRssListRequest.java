/*
 * Request 1207, with no parameters of its own besides qt.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 我订阅的公众号
 */
public class MyRssListRequest extends ApiRequest {

	public MyRssListRequest() {
		super(1207);
	}
}
