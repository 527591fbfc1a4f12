/*
 * Load-more handler for the reply list: it advances the fragment's page counter and fetches that
 * page.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

class ReplyLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MyReplyFragment fragment;

    ReplyLoadMoreListener(MyReplyFragment myreplyfragment) {
        fragment = myreplyfragment;
    }

    public void onLoadMore() {
        // The page is bumped before loadData, so loadData fetches the next page.
        fragment.page = fragment.page + 1;
        fragment.loadData();
    }
}
