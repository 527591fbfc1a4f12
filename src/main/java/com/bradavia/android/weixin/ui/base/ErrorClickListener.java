/*
 * Shows the loading state on the fragment and then calls onRetry, so a tap on the error page tries
 * to load again.
 */
package com.bradavia.android.weixin.ui.base;

import android.view.View;

/**
 * 错误页面点击: 重试
 */
class ErrorClickListener implements View.OnClickListener
{
	private final MultiStateFragment	fragment;

	ErrorClickListener(MultiStateFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showLoading();
		fragment.onRetry();
	}
}
