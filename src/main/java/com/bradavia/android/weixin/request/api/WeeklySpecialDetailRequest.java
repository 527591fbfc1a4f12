/*
 * Request 1110, with the special's id as its single parameter specialid.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 每周专辑详情
 */
public class WeeklySpecialDetailRequest extends ApiRequest {

	public WeeklySpecialDetailRequest(int specialId) {
		super(1110);
		put("specialid", specialId);
	}
}
