/*
 * Hands a click on the back button to the fragment's goBack.
 */
package com.bradavia.android.weixin.ui.base;

import android.view.View;

/**
 * 返回按钮: 离开页面
 */
class BackClickListener implements View.OnClickListener
{
	private final BaseFragment	fragment;

	BackClickListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.goBack();
	}
}
