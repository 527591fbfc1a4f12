/*
 * Runnable that shows the add-subscription guide on the subscription page until it has been
 * dismissed.
 */
package com.bradavia.android.weixin.ui.frg;

import com.tandy.android.fw2.utils.PrefsManager;

class RssFirstEnterRunnable implements Runnable {
    final MyRssContainerFragment fragment;

    RssFirstEnterRunnable(MyRssContainerFragment myrsscontainerfragment) {
        fragment = myrsscontainerfragment;
    }

    public void run() {
        // The flag defaults to true, so the guide shows until RssTipDismissListener stores false.
        if (PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_RSS_PAGE", true)) {
            fragment.showAddRssGuide();
        }
    }

}
