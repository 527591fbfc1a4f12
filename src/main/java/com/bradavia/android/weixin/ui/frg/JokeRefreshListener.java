/*
 * isRefresh is set before the request so the answer can be told apart from a load-more one. page
 * is raised, not reset, so each pull asks for a page not loaded before.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the joke list: asks the server for the next page, whose jokes are put in
 * front of the list.
 */
class JokeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JokeListFragment fragment;

    JokeRefreshListener(JokeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.isRefresh = true;
        fragment.page++;
        fragment.requestPage(fragment.page);
    }
}
