/*
 * Request 1034, without parameters of its own.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 图片频道分类列表
 */
public class GirlCategoryRequest extends ApiRequest {

	public GirlCategoryRequest() {
		super(1034);
	}
}
