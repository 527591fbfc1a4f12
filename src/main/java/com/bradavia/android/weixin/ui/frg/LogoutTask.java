/*
 * Does no work on its own thread beyond posting LogoutRunnable through the listener's activity,
 * passing itself along.
 */
package com.bradavia.android.weixin.ui.frg;

/**
 * Started on its own thread by the logout confirmation; hands the logout itself to LogoutRunnable
 * on the UI thread, since it updates the settings page.
 */
class LogoutTask implements Runnable
{
	final LogoutDialogListener	listener;

	LogoutTask(LogoutDialogListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.runOnUiThread(new LogoutRunnable(this));
	}
}
