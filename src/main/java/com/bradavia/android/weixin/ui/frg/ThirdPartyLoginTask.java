/*
 * Runs off the UI thread because it makes a blocking HTTP call to the WeChat user info service. A
 * network failure, a non-200 status, an unparsable body or an errcode field all end in the same
 * failure toast on the UI thread. On success, the profile fields are written to UserSession first.
 * Then a UserLoginRequest with the same values is built and run on the UI thread, with the
 * fragment as its listener.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.api.request.UserLoginRequest;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ToastUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Second step of the WeChat login, run on its own thread: reads the WeChat user's profile with the
 * access token and openid, stores it in the session and then sends the app's own login request on
 * the UI thread.
 */
class ThirdPartyLoginTask implements Runnable
{
	final UserLoginFragment	fragment;
	final String			accessToken;
	final String			openId;
	final FragmentActivity	activity;

	ThirdPartyLoginTask(UserLoginFragment fragment, String accessToken, String openId, FragmentActivity activity)
	{
		this.fragment = fragment;
		this.accessToken = accessToken;
		this.openId = openId;
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
		JSONObject info = null;
		try
		{
			// A non-200 answer leaves info null, so it falls into the same failure branch as an
			// exception.
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == 200)
			{
				info = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// WeChat can return an error inside a readable body with an errcode field, so a parsed
		// object alone does not count as success.
		if (info == null || info.has("errcode"))
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					LoadingDialog.dismiss();
					ToastUtils.show(R.string.hint_login_fail);
				}
			});
			return;
		}

		final String nickName = info.optString("nickname");
		final String avatarUrl = info.optString("headimgurl");
		// WeChat gives sex 1 (male), 2 (female) or 0 (unknown); the server takes 1, 2 or 3.
		int sex = info.optInt("sex");
		// For example, sex 0 becomes "3" and sex 2 stays "2"; a missing field reads as 0 through
		// optInt.
		final String gender = (sex == 1 || sex == 2) ? String.valueOf(sex) : "3";
		// Platform "1": every platform but Sina.
		final String platform = "1";

		// The session is filled here on the worker thread, before the login request is posted to
		// the UI thread.
		UserSession.setUserId(openId);
		UserSession.setScreenName(nickName);
		UserSession.setAvatarUrl(avatarUrl);
		UserSession.setAccessToken(accessToken);
		UserSession.setGender(gender);
		UserSession.setPlatformType(platform);

		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				new RequestBuilder().setRequest(new UserLoginRequest(openId, nickName, avatarUrl, gender, accessToken, platform))
				                    .setListener(fragment).execute();
			}
		});
	}
}
