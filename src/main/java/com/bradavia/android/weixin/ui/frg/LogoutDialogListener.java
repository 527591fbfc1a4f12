/*
 * Handles a dialog click, whichever button was pressed, by showing a loading dialog and then
 * starting LogoutTask on a new thread.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.DialogInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;

class LogoutDialogListener implements DialogInterface.OnClickListener
{
	final SettingFragment	fragment;
	final Activity			activity;

	LogoutDialogListener(SettingFragment fragment, Activity activity)
	{
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		LoadingDialog.showWithHint(activity, R.string.label_login_out);

		// The task gets this listener, so it can reach the fragment. The loading dialog is shown
		// before the thread starts, and LogoutRunnable dismisses it later.
		new Thread(new LogoutTask(this)).start();
	}
}
