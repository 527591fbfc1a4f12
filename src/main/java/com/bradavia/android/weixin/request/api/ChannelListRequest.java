/*
 * Request 1001, with no parameters of its own besides qt.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 频道列表
 */
public class ChannelListRequest extends ApiRequest {

	public ChannelListRequest() {
		super(1001);
	}
}
