/*
 * Ties user dragging to the handler's auto-turn loop and keeps the fragment's position and dots in
 * step with the pager.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

/**
 * Banner pager of BannerMicrnoFragment: stops the auto turn while dragged, restarts it after, and
 * moves the indicator dot.
 */
class BannerMicrnoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BannerMicrnoFragment fragment;

	BannerMicrnoPageChangeListener(BannerMicrnoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// While dragging, the pending turn is dropped so the pager does not jump under the finger.
		// When the pager settles, a new turn is posted 3000 ms later.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			fragment.handler.removeMessages(0);
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			fragment.handler.sendEmptyMessageDelayed(0, 3000L);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// currentPosition is stored on the fragment before the dots are redrawn for the new page.
		fragment.currentPosition = position;
		BannerMicrnoFragment.refreshIndicator(fragment, position);
	}
}
