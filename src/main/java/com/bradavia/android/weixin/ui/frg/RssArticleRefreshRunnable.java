/*
 * Runnable that, if the fragment is still attached, hands a SwipeRefreshRunnable to the activity's
 * UI thread.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.tandy.android.fw2.utils.ObjectUtils;

class RssArticleRefreshRunnable implements Runnable {
    final MyRssArticleListFragment fragment;

    RssArticleRefreshRunnable(MyRssArticleListFragment myrssarticlelistfragment) {
        fragment = myrssarticlelistfragment;
    }

    public void run() {
        Activity activity = fragment.getActivity();
        if (!ObjectUtils.isNull(activity)) {
            // runOnUiThread runs the refresh on the main thread, whatever thread this runnable is
            // on.
            activity.runOnUiThread(new SwipeRefreshRunnable(this));
        }
    }

}
