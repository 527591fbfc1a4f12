/*
 * Dismiss handler for the subscription page's guide. It removes the guide layout and records that
 * it has been seen.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tandy.android.fw2.utils.PrefsManager;

class RssTipDismissListener implements android.view.View.OnClickListener {
    final MyRssContainerFragment fragment;
    final ViewGroup container;
    final RelativeLayout layout;

    RssTipDismissListener(MyRssContainerFragment myrsscontainerfragment, ViewGroup viewgroup, RelativeLayout relativelayout) {
        fragment = myrsscontainerfragment;
        container = viewgroup;
        layout = relativelayout;
    }

    public void onClick(View view) {
        container.removeView(layout);
        // Storing false under this key is what stops RssFirstEnterRunnable from showing the guide
        // again.
        PrefsManager.getInstance().putBoolean("IS_FIRST_ENTER_RSS_PAGE", false);
    }

}
