/*
 * Request 1027 with page, plus count when the two-argument constructor is used.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 推荐文章列表
 */
public class RecommendArticleListRequest extends ApiRequest {

	public RecommendArticleListRequest(int page) {
		super(1027);
		put("page", page);
	}

	public RecommendArticleListRequest(int page, int count) {
		this(page);
		put("count", count);
	}
}
