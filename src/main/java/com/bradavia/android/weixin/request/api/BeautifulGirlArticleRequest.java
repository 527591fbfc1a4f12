/*
 * Request 1032, whose only parameter is the page to fetch.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 美女图片文章列表
 */
public class BeautifulGirlArticleRequest extends ApiRequest {

	public BeautifulGirlArticleRequest(int page) {
		super(1032);
		put("page", page);
	}
}
