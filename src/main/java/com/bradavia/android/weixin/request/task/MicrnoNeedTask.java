/*
 * Request 1106, with no parameters of its own.
 */
package com.bradavia.android.weixin.request.task;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 需要的公众号
 */
public class MicrnoNeedTask extends ApiRequest {

	public MicrnoNeedTask() {
		super(1106);
	}
}
