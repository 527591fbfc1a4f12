/*
 * Two request types share this class: 1005 with articletype and page, and 1006 with page alone.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 文章排行(按类型)；只给页码时为我订阅的公众号的文章
 */
public class ArticleListRequest extends ApiRequest {

	public ArticleListRequest(int articleType, int page) {
		super(1005);
		put("articletype", articleType);
		put("page", page);
	}

	public ArticleListRequest(int page) {
		super(1006);
		put("page", page);
	}
}
