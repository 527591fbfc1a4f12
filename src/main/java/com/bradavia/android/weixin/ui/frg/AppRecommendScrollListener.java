/*
 * Once the recommend list stops scrolling, redraws the download state of every visible row through
 * AppRecommendDownloadListener.showState. Row views are reused while scrolling, so their buttons
 * carry only the adapter's label until this catches them up.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.AbsListView;

/**
 * When the list comes to rest, the rows now in view get the current state of their downloads
 * (recycled rows only carry the installed/download label).
 */
class AppRecommendScrollListener implements AbsListView.OnScrollListener {
	final AppRecommendFragment fragment;

	AppRecommendScrollListener(AppRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Work is done only when the list is idle, not on every fling frame.
		if (scrollState != SCROLL_STATE_IDLE) {
			return;
		}
		// Only a ListView has header views. For any other AbsListView the offset is 0.
		int headers = view instanceof android.widget.ListView ? ((android.widget.ListView) view).getHeaderViewsCount() : 0;
		int first = view.getFirstVisiblePosition();
		for (int i = 0; i < view.getChildCount(); i++) {
			int position = first + i - headers;
			// Example: with two headers and the first visible position at 0, children 0 and 1 give
			// -2 and -1 and are skipped, and child 2 is item 0.
			if (position >= 0 && position < fragment.adapter.getCount()) {
				AppRecommendDownloadListener.showState(view.getChildAt(i), fragment.adapter.getItem(position));
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
