/*
 * Runs the auto turn as a self-repeating message 0: each handling moves the pager and posts the
 * next turn 3000 ms later.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner pager of BannerMicrnoFragment to the next page every 3 seconds, after the last
 * page back to the first.
 */
class BannerHandler extends Handler {
	final BannerMicrnoFragment fragment;

	BannerHandler(BannerMicrnoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what != 0 || fragment.viewPager == null || fragment.bannerCount == 0) {
			return;
		}
		// Dropping pending 0 messages first keeps a single loop alive.
		removeMessages(0);
		// For example, with 3 banners and the current page 2, 2 + 1 ≥ 3, so the next page is 0.
		int next = fragment.viewPager.getCurrentItem() + 1 >= fragment.bannerCount ? 0 : fragment.viewPager.getCurrentItem() + 1;
		fragment.viewPager.setCurrentItem(next, true);
		sendEmptyMessageDelayed(0, 3000L);
	}
}
