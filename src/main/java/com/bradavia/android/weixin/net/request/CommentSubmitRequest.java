/*
 * Request 1011 with articleid, replyuid, replycommentid and content; content is sent as given, and
 * it is dropped if null.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 发表评论或回复(内容已编码)
 */
public class CommentSubmitRequest extends ApiRequest {

	public CommentSubmitRequest(int articleId, int replyUid, int replyCommentId, String content) {
		super(1011);
		put("articleid", articleId);
		put("replyuid", replyUid);
		put("replycommentid", replyCommentId);
		put("content", content);
	}
}
