/*
 * On a load-more gesture, advances the fragment's shared page counter and asks it to load that
 * page.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * @Description: 微信No--上滑刷新
 */
class FindMicroNoListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final FindMicroNoListFragment host;

    FindMicroNoListLoadMoreListener(FindMicroNoListFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        // Incremented before loadPage so the request asks for the next page.
        host.pageIndex++;
        host.loadPage();
    }
}
