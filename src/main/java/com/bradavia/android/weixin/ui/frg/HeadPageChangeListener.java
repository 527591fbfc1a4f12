/*
 * Acts only on page selection: it passes the position to the host's updateIndicator and shows the
 * matching ad's title.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots and the title under the topic banner in step with the shown ad.
 */
class HeadPageChangeListener implements ViewPager.OnPageChangeListener {
	final ArticleSpecialDetailHeadFragment fragment;

	HeadPageChangeListener(ArticleSpecialDetailHeadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (fragment.adItems.isEmpty()) {
			return;
		}
		// The position is taken modulo the ad count, so a pager with more pages than ads wraps
		// around; for example, position 7 with 3 ads shows ad 1. The empty check above keeps that
		// modulo from dividing by zero.
		fragment.updateIndicator(position);
		fragment.indicatorText.setText(fragment.adItems.get(position % fragment.adItems.size()).getTitle());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
