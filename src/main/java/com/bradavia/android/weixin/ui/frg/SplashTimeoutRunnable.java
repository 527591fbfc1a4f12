/*
 * Moves from the splash screen to the main screen after the delay, at most once.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;

import com.bradavia.android.weixin.ui.act.LoadingActivity;
import com.tandy.android.fw2.utils.ObjectUtils;

class SplashTimeoutRunnable implements Runnable
{
	final SplashAdListener listener;

	SplashTimeoutRunnable(SplashAdListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// animationStarted works as a once-only flag, so a later run returns here.
		if(listener.fragment.animationStarted)
		{
			return;
		}

		FragmentActivity activity = listener.fragment.getActivity();

		// A detached fragment has no activity, so nothing happens and the flag stays unset.
		if(ObjectUtils.isNull(activity))
		{
			return;
		}

		if(activity instanceof LoadingActivity)
		{
			LoadingActivity mainActivity = (LoadingActivity) activity;

			mainActivity.goToMain();

			// The flag is set only after goToMain, so a host that is not a LoadingActivity never
			// sets it.
			listener.fragment.animationStarted = true;
		}

	}
}
