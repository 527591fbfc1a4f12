package com.bradavia.android.weixin.ui.frg;

class SplashAdListener implements com.a.a.a_2.a_3
{
	final SplashFragment fragment;

	SplashAdListener(SplashFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.a_2 animation)
	{

	}

	/**
	 * Schedules SplashTimeoutRunnable on the logo view 400 ms later. The other callbacks do
	 * nothing.
	 */
	@Override
	public void b(com.a.a.a_2 animation)
	{
		// 开启超时
		fragment.logoView.postDelayed(new SplashTimeoutRunnable(this), 400);
	}

	@Override
	public void c(com.a.a.a_2 animation)
	{

	}

	@Override
	public void d(com.a.a.a_2 animation)
	{

	}
}
