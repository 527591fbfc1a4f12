package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 我的评论
 */
public class MyCommentListRequest extends ApiRequest {

	public MyCommentListRequest(int page) {
		super(1211);
		put("page", page);
	}
}
