/*
 * Request 1310, carrying no parameters beyond those RequestBuilder adds.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 附加配置
 */
public class ExtraConfigRequest extends ApiRequest {

	public ExtraConfigRequest() {
		super(1310);
	}
}
