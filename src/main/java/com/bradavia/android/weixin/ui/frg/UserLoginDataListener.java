/*
 * Receives the user's profile from a social platform after authorization. It stores each field in
 * UserSession, maps gender and platform to codes, and sends the login request with the fragment as
 * listener. It also broadcasts a login action locally. On failure it shows a toast and closes the
 * loading dialog.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.api.request.UserLoginRequest;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserLoginDataListener implements SocializeListeners.UMDataListener
{
	final UserLoginFragment fragment;
	final Bundle            extras;
	final SHARE_MEDIA       platform;

	UserLoginDataListener(UserLoginFragment fragment, Bundle extras, SHARE_MEDIA platform)
	{
		this.fragment = fragment;
		this.extras = extras;
		this.platform = platform;
	}

	@Override
	public void onStart()
	{

	}

	@Override
	public void onComplete(int status, Map<String, Object> info)
	{
		// Only status 200 with a non-empty map counts as success. Any other status, or a null or
		// empty map, goes to the failure branch.
		if (200 == status && ObjectUtils.isNotEmpty(info))
		{
			StringBuilder builder = new StringBuilder();

			for (String key : info.keySet())
			{
				// Only the keys are written, so values never reach the log.
				builder.append(key + "\r\n");
			}

			//测试打印数据
			ErrorLogger.log(builder.toString());

			// 获取用户Id
			String userId = fragment.getUserInfoValue("uid", info, extras);
			// Each field is read with getUserInfoValue, which gets both the info map and the
			// extras bundle.
			UserSession.setUserId(userId);

			// 获取用户名称
			String nickName = fragment.getUserInfoValue("screen_name", info, extras);
			UserSession.setScreenName(nickName);

			// 获取用户头像
			String avatarUrl = fragment.getUserInfoValue("profile_image_url", info, extras);
			UserSession.setAvatarUrl(avatarUrl);

			// 获取(access_token)
			String accessToken = fragment.getUserInfoValue("access_token", info, extras);
			UserSession.setAccessToken(accessToken);

			// 获取性别
			String gender = fragment.getUserInfoValue("gender", info, extras);

			// Gender becomes a code: "男" gives "1" and "女" gives "2". An existing "1" or "2" is
			// kept, and anything else, null too, becomes "3".
			if ("男".equals(gender))
			{
				gender = "1";
			}
			else if ("女".equals(gender))
			{
				gender = "2";
			}
			else
			{
				if ("1".equals(gender) || "2".equals(gender))
				{
					// 已是数字编码，保持不变
				}
				else
				{
					gender = "3";
				}
			}

			// The gender code is stored in the session and also sent in the request.
			UserSession.setGender(gender);

			// 平台
			String pform = "2";
			// SINA gives "2" and any other platform gives "1". The initial "2" is always
			// overwritten.
			if (platform.equals(SHARE_MEDIA.SINA))
			{
				pform = "2";
			}
			else
			{
				pform = "1";
			}

			UserSession.setPlatformType(pform);

			// The fragment listens for the server reply, so the login finishes in its callbacks.
			new RequestBuilder().setRequest(new UserLoginRequest(userId, nickName, avatarUrl, gender, accessToken, pform)).setListener(fragment)
			                    .execute();

			// 发广播
			Intent intent = new Intent("ACTION_WECHAT_USER_LOGIN");
			// The broadcast is sent right after the request starts, without waiting for its reply.
			LocalBroadcastManager.getInstance(ProjectApplication.getContext()).sendBroadcast(intent);
		}
		else
		{// 失败
			// The toast is shown before the dialog closes. This is the only branch in this class
			// that dismisses the dialog.
			ToastUtils.showShortRes(R.string.hint_platform_user_info_error);
			LoadingDialog.dismiss();
		}

	}
}
