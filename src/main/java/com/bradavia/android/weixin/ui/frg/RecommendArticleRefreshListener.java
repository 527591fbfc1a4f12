/*
 * Pull-to-refresh handler for the recommended article list. It reloads the list from the first
 * page and logs a pull event. During meal time, as reported by the fragment's isMealTime, it also
 * reloads the wheel ads.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.ObjectUtils;

class RecommendArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecommendArticleListFragment fragment;

    RecommendArticleRefreshListener(RecommendArticleListFragment recommendarticlelistfragment) {
        fragment = recommendarticlelistfragment;
    }

    public void onRefresh() {
        // A detached fragment cannot load or read string resources, so the refresh is dropped.
        if (ObjectUtils.isNull(fragment.getActivity()))
            return;
        // Paging resets to the first page before loadArticleList runs.
        fragment.mPageIndex = 0;
        fragment.loadArticleList();

        // 埋点
        EventTracker.onEvent(fragment.getString(R.string.event_type_article_list_operate), fragment.getString(R.string.event_name_article_list_pull, "推荐"));

        // Wheel ads are reloaded only when isMealTime returns true. Otherwise only the article
        // list refreshes.
        if (fragment.isMealTime()) {
            fragment.loadWheelAds();
        }
    }
}
