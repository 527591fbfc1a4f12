package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * @Description: 最新周刊--上滑刷新
 */
class FindWeeklySpecialLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final FindWeeklySpecialFragment host;

    FindWeeklySpecialLoadMoreListener(FindWeeklySpecialFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        // The page counter is advanced before loadSpecials, so the following load asks for the
        // next page.
        host.pageIndex++;
        host.loadSpecials();
    }
}
