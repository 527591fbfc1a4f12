/*
 * On pull-to-refresh, resets the shared page counter to 0 and reloads, so the list starts again
 * from the first page; load-more counts up from there.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * @Description: 微信No--下拉刷新
 */
class FindMicroNoListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FindMicroNoListFragment host;

    FindMicroNoListRefreshListener(FindMicroNoListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.pageIndex = 0;
        host.loadPage();
    }
}
