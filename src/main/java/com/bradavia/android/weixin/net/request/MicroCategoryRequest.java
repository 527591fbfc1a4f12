/*
 * Request 1104, whose only parameter is the category type.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 公众号分类
 */
public class MicroCategoryRequest extends ApiRequest {

	public MicroCategoryRequest(int type) {
		super(1104);
		put("type", type);
	}
}
