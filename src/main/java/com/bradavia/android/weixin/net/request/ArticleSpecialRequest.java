/*
 * Request 1024 asking for one page, sent as its single parameter page.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 微信特辑
 */
public class ArticleSpecialRequest extends ApiRequest {

	public ArticleSpecialRequest(int page) {
		super(1024);
		put("page", page);
	}
}
