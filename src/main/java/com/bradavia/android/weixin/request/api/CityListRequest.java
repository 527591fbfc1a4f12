/*
 * Request 1312; it adds no parameters of its own.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 城市列表
 */
public class CityListRequest extends ApiRequest {

	public CityListRequest() {
		super(1312);
	}
}
