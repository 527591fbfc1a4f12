package com.bradavia.android.weixin.ui.frg;

/**
 * Posted through runOnUiThread, so loginWithThirdParty is always called on the UI thread.
 */
class WechatTokenResultRunnable implements Runnable
{
	final WechatTokenRequestTask task;
	final String                 accessToken;
	final String                 openId;

	WechatTokenResultRunnable(WechatTokenRequestTask task, String accessToken, String openId)
	{
		this.task = task;
		this.accessToken = accessToken;
		this.openId = openId;
	}

	@Override
	public void run()
	{
		task.fragment.loginWithThirdParty(accessToken, openId);
	}
}
