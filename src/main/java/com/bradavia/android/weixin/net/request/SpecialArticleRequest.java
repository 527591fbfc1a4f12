/*
 * Request 1025, with the topic id as its single parameter topicid.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 专题详情
 */
public class SpecialArticleRequest extends ApiRequest {

	public SpecialArticleRequest(int topicId) {
		super(1025);
		put("topicid", topicId);
	}
}
