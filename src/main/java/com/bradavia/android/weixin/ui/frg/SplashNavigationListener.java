package com.bradavia.android.weixin.ui.frg;

class SplashNavigationListener implements oak.a.a_2.b
{
	final SplashFragment fragment;

	SplashNavigationListener(SplashFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(int state)
	{
		// Only state 2 triggers applyDecorColor; other states are ignored.
		if(2==state)
		{
			fragment.applyDecorColor();
		}
	}
}
