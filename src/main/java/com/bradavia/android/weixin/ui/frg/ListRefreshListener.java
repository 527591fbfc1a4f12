/*
 * Both callbacks share loadArticleList and differ only in page: a pull sets it to 0 and a
 * load-more adds one. The page field must therefore be set before the call.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * Article list of an account: a pull reloads the first page, reaching the end loads the next one.
 */
class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

	final MicrnoArticleListFragment host;

	ListRefreshListener(MicrnoArticleListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.page = 0;
		host.loadArticleList();
	}

	@Override
	public void onLoadMore() {
		host.page++;
		host.loadArticleList();
	}
}
