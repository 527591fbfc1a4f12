/*
 * Calls goBack on the nested fragment for any click, whatever view the listener is set on.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * 返回: 离开嵌套页面
 */
class NestedBackClickListener implements View.OnClickListener {
	final CommonNestedFragment fragment;

	NestedBackClickListener(CommonNestedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
