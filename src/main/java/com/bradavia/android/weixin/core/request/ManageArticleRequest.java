/*
 * Builds API request 1017 carrying the article id, operation type and type list as its parameters.
 */
package com.bradavia.android.weixin.core.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 管理推荐文章(1 加入，2 取消；types 如 "1,2,3")
 */
public class ManageArticleRequest extends ApiRequest {

	public ManageArticleRequest(int articleId, int operateType, String types) {
		super(1017);
		put("articleid", articleId);
		put("operatetype", operateType);
		put("types", types);
	}
}
