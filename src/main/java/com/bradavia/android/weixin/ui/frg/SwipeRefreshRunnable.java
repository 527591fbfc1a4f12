/*
 * Main-thread step that triggers the article list's refresh listener. RssArticleRefreshRunnable
 * posts it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.tandy.android.fw2.utils.ObjectUtils;

class SwipeRefreshRunnable implements Runnable {
    final RssArticleRefreshRunnable owner;

    SwipeRefreshRunnable(RssArticleRefreshRunnable r) {
        owner = r;
    }

    public void run() {
        // The refresh is skipped while the fragment's list view is null.
        if (ObjectUtils.isNull(owner.fragment.listView))
            return;
        owner.fragment.refreshListener.onRefresh();
    }

}
