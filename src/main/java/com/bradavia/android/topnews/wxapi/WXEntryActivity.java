/*
 * Receives WeChat SDK callbacks for this app. Both onCreate and onNewIntent pass the launching
 * intent to the application's WeChat API object, which then calls onReq or onResp on this
 * activity. onResp turns the response's error code into a toast message, broadcasts the result
 * inside the app through LocalBroadcastManager, and closes the activity.
 */
package com.bradavia.android.topnews.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.helper.ShareHelper;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 
 * 微信登录回调
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((ProjectApplication)ProjectApplication.getInstance()).getWxApi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that first
		// created the activity.
		setIntent(intent);
		((ProjectApplication)ProjectApplication.getInstance()).getWxApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		Toast.makeText(this, "这是req响应？", Toast.LENGTH_LONG).show();
		// Only a default branch exists, so every request type is ignored after the toast.
		switch (req.getType())
		{
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp)
	{
		ShareHelper.onWechatResponse();
		// Any code not matched below keeps this failure text.
		String result = "授权失败";

		switch (baseResp.errCode)
		{
		case BaseResp.ErrCode.ERR_OK:
			result = "授权成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "授权取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "授权拒绝";
			break;
		default:
			break;
		}

		// The broadcast goes out for every response code, success or not; listeners get the
		// authorization code only when the response carries one.
		Intent resultIntent = createLoginResultIntent(baseResp);
		LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);		
		ToastUtils.show(result);
		// Finishes right after reporting, so the activity does not stay on screen.
		finish();
	}

	private Intent createLoginResultIntent(BaseResp baseResp)
	{
		Intent intent = new Intent("ACTION_WECHAT_USER_LOGIN");

		// Only an auth response adds a code extra; any other response type produces an intent with
		// the action alone.
		if (null != baseResp && baseResp instanceof SendAuth.Resp)
		{
			SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
			intent.putExtra("KEY_WECHAT_USER_CODE", sendAuthResp.code);
		}
		return intent;
	}
}
