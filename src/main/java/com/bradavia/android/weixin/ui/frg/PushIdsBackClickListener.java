/*
 * Click handler for the push-ids article list header that leaves the page when the back button is
 * tapped.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;

class PushIdsBackClickListener implements android.view.View.OnClickListener {
    final PushIdsArticleListFragment fragment;

    PushIdsBackClickListener(PushIdsArticleListFragment pushidsarticlelistfragment) {
        fragment = pushidsarticlelistfragment;
    }

    public void onClick(View view) {
        // Dispatches on the view id, so a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.imb_back:
                fragment.goBack();
                break;
        }
    }

}
