/*
 * Click handler that opens the subscription manager page on tab 0 by routing to RssManagetFragment
 * with a selected-position argument.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;

class OpenRssManageTabZeroListener implements android.view.View.OnClickListener {
    final MyRssArticleListFragment fragment;
    final Activity activity;

    OpenRssManageTabZeroListener(MyRssArticleListFragment myrssarticlelistfragment, Activity activity) {
        fragment = myrssarticlelistfragment;
        this.activity = activity;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The tab index is passed under the key the manager reads. OpenRssManageTabOneListener
        // sends 1 under the same key.
        bundle.putInt("KEY_RSS_SELECTED_POSITION", 0);
        PageRouter.startFragment(activity, RssManagetFragment.class.getName(), bundle);
    }

}
