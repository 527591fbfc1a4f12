/*
 * Loads the next page of hot articles. pageOffset is raised by one before loadArticles runs, e.g.
 * from 0 to 1 on the first load-more.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

class HotArticleListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	
	final FindHotArticleListFragment fragment;
	
	HotArticleListLoadMoreListener(FindHotArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.pageOffset += 1;
		fragment.loadArticles();
	}

}
