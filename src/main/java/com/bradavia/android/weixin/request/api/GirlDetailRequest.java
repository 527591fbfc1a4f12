/*
 * Request 1033, sending the gallery id as parameter girlid.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 图集详情：一组图片
 */
public class GirlDetailRequest extends ApiRequest {

	public GirlDetailRequest(int girlId) {
		super(1033);
		put("girlid", girlId);
	}
}
