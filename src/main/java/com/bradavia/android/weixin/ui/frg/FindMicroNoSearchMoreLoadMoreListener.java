package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * @Description: 微信No--上滑刷新
 */
class FindMicroNoSearchMoreLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final FindMicroNoSearchMoreFragment host;

    FindMicroNoSearchMoreLoadMoreListener(FindMicroNoSearchMoreFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        // The offset goes up on every load-more. Search type 1 requests more accounts; any
        // other type requests more articles.
        host.loadOffset++;
        if (host.searchType == 1) {
            host.requestMicronoSearch(host.searchWord);
        } else {
            host.requestArticleSearch(host.searchWord);
        }
    }
}
