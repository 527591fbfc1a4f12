/*
 * Pull-to-refresh handler for the subscribed-article list. It resets to page 0 and reloads.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

class RssArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyRssArticleListFragment fragment;

    RssArticleRefreshListener(MyRssArticleListFragment myrssarticlelistfragment) {
        fragment = myrssarticlelistfragment;
    }

    public void onRefresh() {
        fragment.page = 0;
        fragment.loadData();
    }
}
