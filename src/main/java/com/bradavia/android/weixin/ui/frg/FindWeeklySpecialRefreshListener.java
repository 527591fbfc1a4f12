package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * @Description: 最新周刊--下拉刷新
 */
class FindWeeklySpecialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FindWeeklySpecialFragment host;

    FindWeeklySpecialRefreshListener(FindWeeklySpecialFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets to the first page before loadSpecials reloads.
        host.pageIndex = 0;
        host.loadSpecials();
    }
}
