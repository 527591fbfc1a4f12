/*
 * Every scroll frame invalidates containerLayout, so it is redrawn as often as the pager moves. A
 * selection passes the position to updatePageIndicator, and scroll state changes are ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

/**
 * Moves the gallery's page dots along and redraws the container while pages slide.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final AppRecommendDetailFragment fragment;

	PageChangeListener(AppRecommendDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		fragment.containerLayout.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updatePageIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
