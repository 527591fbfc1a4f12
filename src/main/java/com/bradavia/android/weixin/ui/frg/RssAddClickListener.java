/*
 * Click handler for the subscription page's add button; it opens the subscription manager.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;

class RssAddClickListener implements android.view.View.OnClickListener {
    final MyRssContainerFragment fragment;

    RssAddClickListener(MyRssContainerFragment myrsscontainerfragment) {
        fragment = myrsscontainerfragment;
    }

    public void onClick(View view) {
        // Only the add button's id is handled. Clicks from other views do nothing.
        switch (view.getId()) {
            case R.id.imb_myrss_add:
                fragment.openRssManager();
                break;
        }
    }

}
