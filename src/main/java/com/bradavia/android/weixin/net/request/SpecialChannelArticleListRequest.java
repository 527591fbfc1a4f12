/*
 * Request 1029 with channelid and page; unlike request 1028, the channel id here is an int.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 城市频道文章列表
 */
public class SpecialChannelArticleListRequest extends ApiRequest {

	public SpecialChannelArticleListRequest(int channelId, int page) {
		super(1029);
		put("channelid", channelId);
		put("page", page);
	}
}
