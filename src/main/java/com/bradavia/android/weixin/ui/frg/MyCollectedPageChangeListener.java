/*
 * Extends the simple listener, so only page selection is handled. The position indexes host.pages
 * directly, so that list must follow the pager's page order.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

/**
 * Keeps the collections page's current tab, the one its delete button acts on.
 */
class MyCollectedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final MyCollectedContainerFragment host;

	MyCollectedPageChangeListener(MyCollectedContainerFragment host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
		host.currentFragment = host.pages.get(position);
	}
}
