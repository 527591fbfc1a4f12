/*
 * Called by LoadMoreListView. Each call turns refresh mode off and moves loadIndex forward. While
 * stored page ids remain, it loads the cache keyed by the tag name plus that id, with the fragment
 * receiving the result. Otherwise it advances page and asks the server for it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;

import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * Load-more on the joke list: the pages stored from an earlier visit are read back from the cache
 * in order; past them, the server is asked for the next page.
 */
class JokeLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final JokeListFragment fragment;

    JokeLoadMoreListener(JokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        FragmentActivity activity = fragment.getActivity();
        // Without an attached activity there is no context for the cache, so nothing changes, not
        // even loadIndex.
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        fragment.isRefresh = false;
        fragment.loadIndex++;
        // For example, with three stored ids, loadIndex 2 reads the last cached page and loadIndex
        // 3 goes to the server.
        if (fragment.loadIndex < fragment.pageIds.size()) {
            int pageId = fragment.pageIds.get(fragment.loadIndex);
            CacheManager.loadCache(activity, fragment.getTagName() + pageId, fragment);
        } else {
            fragment.page++;
            fragment.requestPage(fragment.page);
        }
    }
}
