/*
 * Runnable that opens the article's original url in a web page through PageRouter and records the
 * source event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;

class OpenOriginalUrlTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    OpenOriginalUrlTask(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
    @Override
    public void run() {
        // articleDetail is read when the task runs, so it must be loaded by then.
        PageRouter.openWebPage(activity, fragment.articleDetail.getOriginalurl());
        EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_src);
    }
}
