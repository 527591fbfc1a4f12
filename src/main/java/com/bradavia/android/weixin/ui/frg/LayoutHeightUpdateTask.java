/*
 * Runnable that resizes the article web view, and the cover view laid over it, to the full screen
 * width and a given height, scaling the height by display density into pixels.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.FrameLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;

class LayoutHeightUpdateTask implements Runnable {
    final ArticleDetailFragment fragment;
    final float height;
    LayoutHeightUpdateTask(ArticleDetailFragment fragment, float height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        ErrorLogger.log(height + "");

        try {
            // Pixel height is height times density, truncated to int: height 500 on a density 2.0
            // screen gives 1000 px, and 500.7 gives 1001.
            fragment.contentWebView.setLayoutParams(new FrameLayout.LayoutParams(
                    fragment.getResources().getDisplayMetrics().widthPixels,
                    (int) (height * fragment.getResources().getDisplayMetrics().density)));
            fragment.getView().findViewById(R.id.view_article_detail_cover)
                    .setLayoutParams(
                            new FrameLayout.LayoutParams(fragment.getResources().getDisplayMetrics().widthPixels,
                                    (int) (height
                                            * fragment.getResources().getDisplayMetrics().density)));
        } catch (Exception ex) {
            // Any failure here, such as the fragment having no view, is logged rather than thrown.
            ErrorLogger.log(ex.toString());
        }
    }
}
