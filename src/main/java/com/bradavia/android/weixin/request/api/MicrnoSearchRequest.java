/*
 * Request 1102 with keyword and offset: the same parameters as ArticleSearchRequest under a
 * different type.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 搜索公众号
 */
public class MicrnoSearchRequest extends ApiRequest {

	public MicrnoSearchRequest(String keyword, int offset) {
		super(1102);
		put("keyword", keyword);
		put("offset", offset);
	}
}
