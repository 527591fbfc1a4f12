/*
 * Request 1030, with the page number as its sole parameter.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 段子列表
 */
public class ListRequest extends ApiRequest {

	public ListRequest(int page) {
		super(1030);
		put("page", page);
	}
}
