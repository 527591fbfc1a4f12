// Stand-in for the Umeng social SDK service com.umeng.socialize.controller.UMSocialService (sign-in and share
// through Sina, Tencent and QQ). No platform is reached: sign-in completes only with the account that a test hands
// over through setAccount, otherwise it reports cancel (the start command hands none); share reports success only
// then too.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	/** Status of a completed request. */
	public static final int STATUS_OK = 200;
	/** Status when no account is signed in. */
	public static final int STATUS_NO_OAUTH = -101;

	private static Map<String, Object> account;

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	/**
	 * Hands over the platform account that sign-in completes with: keys uid, screen_name, profile_image_url,
	 * access_token, gender. Null takes it back, and sign-in reports cancel again.
	 */
	public static synchronized void setAccount(Map<String, Object> info) {
		account = info == null ? null : new HashMap<String, Object>(info);
	}

	private static synchronized Map<String, Object> account() {
		return account == null ? null : new HashMap<String, Object>(account);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Authorization: completes with the account's uid and access_token, or reports cancel. */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		// Every listener call here runs at once on the caller's thread, before the method returns,
		// whereas the SDK reports after the platform answers.
		listener.onStart(platform);
		Map<String, Object> info = account();
		if (info == null) {
			listener.onCancel(platform);
			return;
		}
		Bundle value = new Bundle();
		value.putString("uid", String.valueOf(info.get("uid")));
		value.putString("access_token", String.valueOf(info.get("access_token")));
		listener.onComplete(value, platform);
	}

	/** The signed-in account's profile. */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = account();
		listener.onComplete(info == null ? STATUS_NO_OAUTH : STATUS_OK, info);
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	/** Posts the share content as the signed-in account; without an account nothing is posted. */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		boolean posted = account() != null && shareContent != null;
		// The SDK hands the share's SocializeEntity as the third argument; this stub always passes
		// null.
		listener.onComplete(platform, posted ? STATUS_OK : STATUS_NO_OAUTH, null);
	}
}
