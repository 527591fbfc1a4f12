/*
 * Passes the vertical scroll offset of the account detail scroll view to the fragment's
 * applyHeaderParallax on each change; x and the old positions are ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.ScrollView;

import com.bradavia.android.weixin.widget.NotifyingScrollView;

class MicroNoDetailScrollListener implements NotifyingScrollView.OnScrollPositionListener {
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailScrollListener(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollPositionChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
		fragment.applyHeaderParallax(y);
	}

}
