/*
 * Two forms of request 1008: one sends an int wxuserid alone, the other a string wxuserid with
 * systemid and page.
 */
package com.bradavia.android.weixin.net.params;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 公众号的文章
 */
public class MicrnoPaperParamsBuilder extends ApiRequest {

	public MicrnoPaperParamsBuilder(int wxuserid) {
		super(1008);
		put("wxuserid", wxuserid);
	}

	public MicrnoPaperParamsBuilder(String wxuserid, int systemId, int page) {
		super(1008);
		put("wxuserid", wxuserid);
		put("systemid", systemId);
		put("page", page);
	}
}
