/*
 * Builds an ApiRequest for one page of an article's hot comments, with the same keys as the plain
 * comment list but a different request number.
 */
package com.bradavia.android.weixin.api.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 热门评论
 */
public class HotCommentListRequest extends ApiRequest {

	public HotCommentListRequest(int articleId, int page) {
		super(1016);
		put("articleid", articleId);
		put("page", page);
	}
}
