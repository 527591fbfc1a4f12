/*
 * Request 1028 with channelid and page; a null channel id leaves channelid out.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 频道文章列表
 */
public class ChannelArticleListRequest extends ApiRequest {

	public ChannelArticleListRequest(String channelId, int page) {
		super(1028);
		put("channelid", channelId);
		put("page", page);
	}
}
