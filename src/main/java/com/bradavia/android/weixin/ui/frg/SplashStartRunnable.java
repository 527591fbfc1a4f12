/*
 * Starts the splash logo animation when it runs.
 */
package com.bradavia.android.weixin.ui.frg;

class SplashStartRunnable implements Runnable
{
	final SplashFragment fragment;

	SplashStartRunnable(SplashFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.logoView.playAnimation();
	}
}
