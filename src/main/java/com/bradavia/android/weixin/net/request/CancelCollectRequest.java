/*
 * Request 1203 sending operatetype and articleid, both always present because they are ints.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 取消收藏文章
 */
public class CancelCollectRequest extends ApiRequest {

	public CancelCollectRequest(int operateType, int articleId) {
		super(1203);
		put("operatetype", operateType);
		put("articleid", articleId);
	}
}
