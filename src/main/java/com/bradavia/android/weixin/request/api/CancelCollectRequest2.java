/*
 * Request 1204 with operatetype and wxuserid; CancelCollectRequest sends the article-based request
 * 1203.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 取消收藏公众号
 */
public class CancelCollectRequest2 extends ApiRequest {

	public CancelCollectRequest2(int operateType, int wxuserid) {
		super(1204);
		put("operatetype", operateType);
		put("wxuserid", wxuserid);
	}
}
