/*
 * Request 1201, sending only the page number as parameter page.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 我收藏的文章
 */
public class CollectedArticleListRequest extends ApiRequest {

	public CollectedArticleListRequest(int page) {
		super(1201);
		put("page", page);
	}
}
