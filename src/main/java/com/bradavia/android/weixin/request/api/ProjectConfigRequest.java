/*
 * Request 1314, sending no parameters of its own.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 项目配置
 */
public class ProjectConfigRequest extends ApiRequest {

	public ProjectConfigRequest() {
		super(1314);
	}
}
