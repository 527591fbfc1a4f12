/*
 * Click handler that removes the first-visit guide overlay from its container and sets
 * IS_FIRST_ENTER_ARTICLE_DETAIL to false in preferences, marking the article detail page as seen.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tandy.android.fw2.utils.PrefsManager;

class HideGuideViewListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    final ViewGroup container;
    final RelativeLayout guide;
    HideGuideViewListener(ArticleDetailFragment fragment, ViewGroup container, RelativeLayout guide) {
        this.fragment = fragment;
        this.container = container;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // The guide is removed by reference, so container must be the view group the guide was
        // added to.
        container.removeView(guide);
        PrefsManager.getInstance().putBoolean("IS_FIRST_ENTER_ARTICLE_DETAIL",
                false);
    }
}
