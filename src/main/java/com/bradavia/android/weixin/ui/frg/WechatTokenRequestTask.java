package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Exchanges a WeChat authorization code for an access token and openid. Network access means this
 * must run off the UI thread.
 */
class WechatTokenRequestTask implements Runnable
{
	final UserLoginFragment fragment;
	final String            code;
	final Activity          activity;

	WechatTokenRequestTask(UserLoginFragment fragment, String code, Activity activity)
	{
		this.fragment = fragment;
		this.code = code;
		this.activity = activity;
	}

	@Override
	public void run()
	{

		String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_APP_ID&secret=YOUR_APP_SECRET&code=%s&grant_type=authorization_code", code);

		HttpGet httpGet = new HttpGet(url);

		try
		{
			HttpResponse response = new DefaultHttpClient().execute(httpGet);

			// A non-200 reply posts the error runnable and stops.
			if (response.getStatusLine().getStatusCode() != 200)
			{
				activity.runOnUiThread(new WechatTokenErrorRunnable(this));
				return;
			}

			String result = EntityUtils.toString(response.getEntity(), "UTF-8");

			JSONObject jsonObject = new JSONObject(result);

			// optString returns an empty string for a missing key, so a reply without these keys
			// still reaches loginWithThirdParty.
			final String accessToken = jsonObject.optString("access_token");

			final String openId = jsonObject.optString("openid");

			activity.runOnUiThread(new WechatTokenResultRunnable(this, accessToken, openId));

		}
		catch (Exception e)
		{
			// On an exception the trace is printed and the error runnable is posted to the UI thread.
			e.printStackTrace();
			activity.runOnUiThread(new WechatTokenErrorRunnable(this));
		}

	}
}
