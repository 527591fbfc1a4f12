/*
 * Builds an ApiRequest whose wxuserid value is the ids joined by commas, e.g. [12, 34] becomes
 * "12,34"; an empty list gives an empty string.
 */
package com.bradavia.android.weixin.api.params;

import android.text.TextUtils;

import com.bradavia.android.weixin.net.ApiRequest;

import java.util.List;

/**
 * 上传关注的公众号
 */
public class FollowUploadParams extends ApiRequest {

	public FollowUploadParams(List<Integer> wxuserIds) {
		super(1210);
		put("wxuserid", TextUtils.join(",", wxuserIds));
	}
}
