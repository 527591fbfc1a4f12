/*
 * Page listener for the subscription pager that logs an analytics event each time a page is
 * selected. Scroll callbacks are left empty.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;

class RssPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyRssFragment fragment;

	RssPageChangeListener(MyRssFragment myrssfragment) {
		fragment = myrssfragment;
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageSelected(int i) {
		// Page 0 logs the my-micro event. Every other index logs the my-article event.
		if (i == 0) {
			EventTracker.onEvent(R.string.event_type_rss, R.string.event_name_rss_my_micro);
		} else {
			EventTracker.onEvent(R.string.event_type_rss, R.string.event_name_rss_my_article);
		}
	}
}
