/*
 * Builds the login ApiRequest from a third-party account's id, nickname, avatar url, gender,
 * access token and platform, each stored under its lowercase key.
 */
package com.bradavia.android.weixin.api.request;

import com.bradavia.android.weixin.net.ApiRequest;

/**
 * 第三方账号登录
 */
public class UserLoginRequest extends ApiRequest {

	public UserLoginRequest(String userId, String nickName, String avatarUrl, String gender, String accessToken, String platform) {
		super(1209);
		put("userid", userId);
		put("nickname", nickName);
		put("avatarurl", avatarUrl);
		put("gender", gender);
		put("accesstoken", accessToken);
		put("platform", platform);
	}
}
