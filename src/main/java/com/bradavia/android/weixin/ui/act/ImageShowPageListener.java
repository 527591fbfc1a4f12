/*
 * Keeps ImageShowActivity's page counter and next button in step with the selected page. Each time
 * the last page is selected, it broadcasts a request for more images.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

class ImageShowPageListener implements ViewPager.OnPageChangeListener {
	final ImageShowActivity activity;

	ImageShowPageListener(final ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int index) {
		// The integers are added before the string join, so index 2 of 5 images shows 3/5.
		activity.pageIndexView.setText(index + 1 + "/" + activity.imageList.size());
		if ((index + 1) == activity.imageList.size()) {
			LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("ACTION_NEED_MORE_BEAUTIFULGIRL"));
		}
		// The next view appears only on the last page, and only when nextId is not -1.
		if (((index + 1) == activity.imageList.size()) && (activity.nextId != -1)) {
			activity.nextView.setVisibility(View.VISIBLE);
		} else {
			activity.nextView.setVisibility(View.GONE);
		}
	}
}
