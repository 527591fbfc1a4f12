package com.bradavia.android.weixin.ui.frg;

class SplashNavigationListener implements oak.svg.AnimatedSvgView.OnStateChangeListener
{
	final SplashFragment fragment;

	SplashNavigationListener(SplashFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onStateChange(int state)
	{
		// Only state 2 triggers playTipsAnimation; other states are ignored.
		if(2==state)
		{
			fragment.playTipsAnimation();
		}
	}
}
