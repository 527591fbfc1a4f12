/*
 * Positive-button handler for the login-expired dialog; it opens the login page using the Activity
 * held by the task that built the dialog.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.DialogInterface;

import com.bradavia.android.weixin.helper.PageRouter;

class LoginExpiredClickListener implements DialogInterface.OnClickListener
{

	final LoginExpiredTask	task;

	LoginExpiredClickListener(LoginExpiredTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface di, int which)
	{
		PageRouter.openUserLogin(task.activity);
	}
}
