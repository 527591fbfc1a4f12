/*
 * Waits for the splash animation to end and then posts SplashTimeoutRunnable on the logo view
 * after 400 ms. Start, cancel and repeat do nothing.
 */
package com.bradavia.android.weixin.ui.frg;

class SplashAdListener implements com.nineoldandroids.animation.Animator.AnimatorListener
{
	final SplashFragment fragment;

	SplashAdListener(SplashFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation)
	{

	}

	/**
	 * The timeout is posted only when the animation ends, so a cancel alone never schedules it.
	 */
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation)
	{
		// 开启超时
		fragment.logoView.postDelayed(new SplashTimeoutRunnable(this), 400);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation)
	{

	}
}
