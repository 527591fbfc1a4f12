/*
 * Maps the web page toolbar's back, forward, refresh and close buttons to calls on
 * CommonWebViewFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * Toolbar点击
 * @ClassName:WebToolbarClickListener
 * 
 */
class WebToolbarClickListener implements View.OnClickListener {
	
	final CommonWebViewFragment fragment;
	
	WebToolbarClickListener(CommonWebViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_common_web_back:
				// Back and forward check the history first; at either end only a toast is shown
				// instead of navigating.
				if (fragment.canGoBack()) {
					fragment.goBack();
				} else {
					ToastUtils.show("已经是最后一页了！");
				}
				break;

			case R.id.imb_common_web_ahead:
				if (fragment.canGoForward()) {
					fragment.goForward();
				} else {
					ToastUtils.show("已经是最前页了！");
				}
				break;

			case R.id.imb_common_web_refresh:
				// Refresh and close run without any check.
				fragment.reload();
				break;

			case R.id.imb_common_web_cancel:
				fragment.closePage();
				break;
				
			default:
				break;
		}
	}
}
