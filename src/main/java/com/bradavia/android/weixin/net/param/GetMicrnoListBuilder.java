/*
 * Request 1103 with type, id and page; a null id is left out of the parameters.
 */
package com.bradavia.android.weixin.net.param;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 按类型取公众号列表(id 为分类或频道id，可为空)
 */
public class GetMicrnoListBuilder extends ApiRequest {

	public GetMicrnoListBuilder(int type, String id, int page) {
		super(1103);
		put("type", type);
		put("id", id);
		put("page", page);
	}
}
