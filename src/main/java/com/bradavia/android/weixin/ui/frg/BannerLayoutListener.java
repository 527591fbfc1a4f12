/*
 * One-shot layout listener that sizes the banner list header once its width is known. The height
 * is half the width plus 32 dp, and the width is kept.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewTreeObserver;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecommendArticleListFragment fragment;
    final View view;

    BannerLayoutListener(RecommendArticleListFragment articleListFragment, View view) {
        fragment = articleListFragment;
        this.view = view;
    }

    public void onGlobalLayout() {
        // Removed on the first callback, so the size is set once and later layouts do not trigger
        // it again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = view.getWidth();
        android.widget.AbsListView.LayoutParams layoutparams = (android.widget.AbsListView.LayoutParams) view
                .getLayoutParams();
        // For example, width 1080 at density 3 gives 540 + 96 = 636 px.
        layoutparams.height = (int) ((float) width * 0.5F)
                + (int) (32F * fragment.getResources().getDisplayMetrics().density);
        layoutparams.width = width;
        view.setLayoutParams(layoutparams);
    }

}
