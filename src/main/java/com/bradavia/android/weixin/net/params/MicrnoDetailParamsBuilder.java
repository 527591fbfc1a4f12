/*
 * Request 1107 with wxuserid, page and type; a null wxuserid is dropped from the parameters.
 */
package com.bradavia.android.weixin.net.params;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 公众号详情
 */
public class MicrnoDetailParamsBuilder extends ApiRequest {

	public MicrnoDetailParamsBuilder(String wxuserid, int page, int type) {
		super(1107);
		put("wxuserid", wxuserid);
		put("page", page);
		put("type", type);
	}
}
