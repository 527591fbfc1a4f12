/*
 * Every callback is a no-op, so registering this changes nothing in the pager. The fragment is
 * stored, but no method reads it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

/**
 * Page listener of the comments/replies pager. The tab indicator set on the pager afterwards
 * installs itself as the pager's listener and follows the pages; nothing is left to do here.
 */
class CommentPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyCommentContainerFragment fragment;

	CommentPageChangeListener(MyCommentContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
