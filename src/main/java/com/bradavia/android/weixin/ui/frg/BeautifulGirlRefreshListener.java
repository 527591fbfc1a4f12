/*
 * Both callbacks set host.pageIndex before calling requestPage, which reads it. Load-more raises
 * the index before any answer arrives.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * BeautifulGirlListFragment: a pull reloads the first page, reaching the end loads the next one.
 */
class BeautifulGirlRefreshListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

	final BeautifulGirlListFragment host;

	BeautifulGirlRefreshListener(BeautifulGirlListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.pageIndex = 0;
		host.requestPage();
	}

	@Override
	public void onLoadMore() {
		host.pageIndex++;
		host.requestPage();
	}
}
