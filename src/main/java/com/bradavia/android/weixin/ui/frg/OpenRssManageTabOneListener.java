/*
 * Click handler that opens the subscription manager page on tab 1 by routing to RssManagetFragment
 * with a selected-position argument.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;

class OpenRssManageTabOneListener implements android.view.View.OnClickListener {
    final MyRssArticleListFragment fragment;
    final Activity activity;

    OpenRssManageTabOneListener(MyRssArticleListFragment myrssarticlelistfragment, Activity activity) {
        fragment = myrssarticlelistfragment;
        this.activity = activity;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The index is read by the target fragment under this key. The sibling listener passes 0
        // for the other tab.
        bundle.putInt("KEY_RSS_SELECTED_POSITION", 1);
        PageRouter.startFragment(activity, RssManagetFragment.class.getName(), bundle);
    }

}
