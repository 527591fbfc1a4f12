/*
 * Keeps the dot row of the screenshot dialog in step with the pager. The dots and the pages must
 * share indices.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.bradavia.android.weixin.R;

/**
 * Moves the green dot of the screenshot dialog to the page shown.
 */
class CropPageChangeListener implements ViewPager.OnPageChangeListener {
	final AppRecommendDetailFragment fragment;
	final LinearLayout indicator;

	CropPageChangeListener(AppRecommendDetailFragment fragment, LinearLayout indicator) {
		this.fragment = fragment;
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		// Every dot is reset on each selection, so only the dot at position is green. For example,
		// with 4 dots and page 2, dot 2 turns green and 0, 1 and 3 stay gray.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			indicator.getChildAt(i).setBackgroundResource(i == position ? R.drawable.ic_point_green : R.drawable.ic_point_gray);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
