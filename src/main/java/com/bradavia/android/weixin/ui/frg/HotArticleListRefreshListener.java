/*
 * On swipe-to-refresh, resets the fragment's pageOffset to 0 and calls loadArticles, the same call
 * load-more makes after raising the offset.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

class HotArticleListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final FindHotArticleListFragment fragment;
	
	HotArticleListRefreshListener(FindHotArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageOffset = 0;
		fragment.loadArticles();
	}

}
