/*
 * Runnable that opens the article's source url in a web page through PageRouter and records the
 * source event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;

class OpenSourceUrlTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    OpenSourceUrlTask(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
    @Override
    public void run() {
        PageRouter.openWebPage(activity, fragment.articleDetail.getSourceurl());
        // Records the same source event name as OpenOriginalUrlTask.
        EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_src);
    }
}
