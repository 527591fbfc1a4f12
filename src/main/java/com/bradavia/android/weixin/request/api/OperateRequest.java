/*
 * Request 1307 sending type, relationid and operatetype, all ints and so always present.
 */
package com.bradavia.android.weixin.request.api;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 赞(评论或段子)
 */
public class OperateRequest extends ApiRequest {

	public OperateRequest(int type, int relationId, int operateType) {
		super(1307);
		put("type", type);
		put("relationid", relationId);
		put("operatetype", operateType);
	}
}
