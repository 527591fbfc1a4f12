/*
 * Request 1105 sending page then type, both always present as ints.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 每周专辑列表
 */
public class WeeklySpecialRequest extends ApiRequest {

	public WeeklySpecialRequest(int page, int type) {
		super(1105);
		put("page", page);
		put("type", type);
	}
}
