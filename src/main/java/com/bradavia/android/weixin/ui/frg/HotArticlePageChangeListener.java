/*
 * Logs an analytics event each time the hot article ViewPager selects a page; the scroll callbacks
 * are left empty.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;

/**
 * ViewPager切换监听
 * @ClassName:HotArticlePageChangeListener
 * 
 */
class HotArticlePageChangeListener implements ViewPager.OnPageChangeListener {

	final FindHotArticleFragment fragment;
	
	HotArticlePageChangeListener(FindHotArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Pages 0, 1 and 2 map to today, rising fastest and most collected. Any other position
		// logs nothing, so an added page needs its own case here.
		switch (position) {
			case 0:
				EventTracker.trackEventRes(R.string.event_type_hot_article,
						R.string.event_name_hot_article_today);
				break;
			case 1:
				EventTracker.trackEventRes(R.string.event_type_hot_article,
						R.string.event_name_hot_article_up);
				break;
			case 2:
				EventTracker.trackEventRes(R.string.event_type_hot_article,
						R.string.event_name_hot_article_collect);
				break;
			default:
				break;
		}
	}
}
