/*
 * Load-more handler for the subscribed-article list: it increments the page and loads it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

class RssArticleLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MyRssArticleListFragment fragment;

    RssArticleLoadMoreListener(MyRssArticleListFragment myrssarticlelistfragment) {
        fragment = myrssarticlelistfragment;
    }

    public void onLoadMore() {
        fragment.page = fragment.page + 1;
        fragment.loadData();
    }
}
