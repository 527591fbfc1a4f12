/*
 * Request 1305 with one id parameter, left out when the id is null.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 点击计数
 */
public class ArticleHitRequest extends ApiRequest {

	public ArticleHitRequest(String id) {
		super(1305);
		put("id", id);
	}
}
