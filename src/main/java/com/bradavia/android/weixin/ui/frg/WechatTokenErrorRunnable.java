/*
 * Must run on the UI thread, because it dismisses LoadingDialog and shows a toast. It keeps the
 * task that posted it but reads nothing from it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * Posted on the UI thread when WeChat refuses the code exchange: ends the login wait and says the
 * login failed.
 */
class WechatTokenErrorRunnable implements Runnable
{
	final WechatTokenRequestTask task;

	WechatTokenErrorRunnable(WechatTokenRequestTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		LoadingDialog.dismiss();
		ToastUtils.show(R.string.hint_login_fail);
	}
}
