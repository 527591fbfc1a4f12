/*
 * Request 1301 with count and keyword; a null keyword sends count alone.
 */
package com.bradavia.android.weixin.net.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 搜索联想词
 */
public class KeywordSearchRequest extends ApiRequest {

	public KeywordSearchRequest(int count, String keyword) {
		super(1301);
		put("count", count);
		put("keyword", keyword);
	}
}
