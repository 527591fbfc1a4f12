/*
 * Request 1007 with keyword and offset; a null keyword leaves only offset.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 搜索文章
 */
public class ArticleSearchRequest extends ApiRequest {

	public ArticleSearchRequest(String keyword, int offset) {
		super(1007);
		put("keyword", keyword);
		put("offset", offset);
	}
}
