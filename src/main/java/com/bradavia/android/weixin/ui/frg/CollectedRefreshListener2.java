/*
 * Both callbacks set host.pageIndex before calling loadCollectedList, which reads it. Load-more
 * raises the index before any answer arrives.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * Collected accounts list: a pull reloads the first page, reaching the end loads the next one.
 */
class CollectedRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

	final MyCollectedMicrnoListFragment host;

	CollectedRefreshListener2(MyCollectedMicrnoListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.pageIndex = 0;
		host.loadCollectedList();
	}

	@Override
	public void onLoadMore() {
		host.pageIndex++;
		host.loadCollectedList();
	}
}
