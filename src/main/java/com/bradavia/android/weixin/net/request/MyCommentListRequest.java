/*
 * Request 1211 with page; the two-argument constructor adds type after page through this(page).
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 我的评论；type 2：回复我的
 */
public class MyCommentListRequest extends ApiRequest {

	public MyCommentListRequest(int page) {
		super(1211);
		put("page", page);
	}

	public MyCommentListRequest(int page, int type) {
		this(page);
		put("type", type);
	}
}
