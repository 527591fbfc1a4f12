/*
 * Request 1009, carrying the article id as its single parameter articleid.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 文章详情
 */
public class ArticleDetailRequest extends ApiRequest {

	public ArticleDetailRequest(int articleId) {
		super(1009);
		put("articleid", articleId);
	}
}
