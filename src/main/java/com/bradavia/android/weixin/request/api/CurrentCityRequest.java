/*
 * Request 1311 with citycode, which is left out when null.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 当前城市
 */
public class CurrentCityRequest extends ApiRequest {

	public CurrentCityRequest(String cityCode) {
		super(1311);
		put("citycode", cityCode);
	}
}
