/*
 * Moves startIndex on by one and asks the fragment to load, so the next page is requested with the
 * new index.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * Load-more on the recommend list: moves to the next page and requests it.
 */
class AppRecommendLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final AppRecommendFragment fragment;

	AppRecommendLoadMoreListener(AppRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.startIndex++;
		fragment.loadData();
	}
}
