/*
 * Request 1202, whose single parameter is the page number.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 我收藏的公众号
 */
public class MicrnoListRequest extends ApiRequest {

	public MicrnoListRequest(int page) {
		super(1202);
		put("page", page);
	}
}
