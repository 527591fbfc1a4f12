/*
 * Dismiss handler for the first-visit tip on the random-browse page. It removes the tip layout
 * from its container and records that the tip has been seen.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tandy.android.fw2.utils.PrefsManager;

class RandomBrowserTipDismissListener implements android.view.View.OnClickListener {
    final RandomBrowserFragment fragment;
    final ViewGroup container;
    final RelativeLayout layout;

    RandomBrowserTipDismissListener(RandomBrowserFragment randombrowserfragment, ViewGroup viewgroup, RelativeLayout relativelayout) {
        fragment = randombrowserfragment;
        container = viewgroup;
        layout = relativelayout;
    }

    public void onClick(View view) {
        container.removeView(layout);
        // Writing false under this key marks the first visit as done. That value is what stops the
        // tip from being shown again.
        PrefsManager.getInstance().putBoolean("IS_FIRST_ENTER_RANDOM_BROWSER", false);
    }

}
