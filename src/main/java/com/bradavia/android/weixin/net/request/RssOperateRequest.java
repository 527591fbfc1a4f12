/*
 * Request 1208, sending the integer parameters operatetype and wxuserid in that order.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 订阅或取消订阅公众号
 */
public class RssOperateRequest extends ApiRequest {

	public RssOperateRequest(int operateType, int wxuserid) {
		super(1208);
		put("operatetype", operateType);
		put("wxuserid", wxuserid);
	}
}
