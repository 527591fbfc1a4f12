/*
 * Sends the title-bar back tap to closePage on the web fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * 标题栏返回: 关闭网页
 */
class CommonWebBackClickListener implements View.OnClickListener {
	final CommonWebViewFragment fragment;

	CommonWebBackClickListener(CommonWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closePage();
	}
}
