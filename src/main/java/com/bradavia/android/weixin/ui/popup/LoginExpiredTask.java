/*
 * Runs on the UI thread: it logs the user out, then shows a dialog asking whether to sign in
 * again.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Activity;

import com.bradavia.android.weixin.account.UserSession;

/**
 * @Doc 处理登陆中用户身份过期验证任务
 */
final class LoginExpiredTask implements Runnable
{

	final Activity	activity;

	LoginExpiredTask(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Logout happens before the dialog is shown, so the session is cleared even if the user
		// cancels.
		UserSession.logout(activity);

		MessageDialog dialog = new MessageDialog.Builder(activity)
				.setTitle("登录用户身份验证失效")
				.setMessage("当前登录用户身份验证失败，是否重新登录？")
				.setPositiveButtonRes(android.R.string.ok, new LoginExpiredClickListener(this))
				.setNegativeButtonRes(android.R.string.cancel, null)
				.create();
		dialog.show();
	}
}
