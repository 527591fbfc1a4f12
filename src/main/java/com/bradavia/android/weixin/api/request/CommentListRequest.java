/*
 * Builds an ApiRequest for one page of an article's comments, keyed by article id and page.
 */
package com.bradavia.android.weixin.api.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 评论列表
 */
public class CommentListRequest extends ApiRequest {

	public CommentListRequest(int articleId, int page) {
		super(1010);
		put("articleid", articleId);
		put("page", page);
	}
}
