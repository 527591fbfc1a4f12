/*
 * Runnable that asks the page loaded in the article web view to run its get_body_content_height
 * script function, and does nothing when the web view is empty.
 */
package com.bradavia.android.weixin.ui.frg;

import com.tandy.android.fw2.utils.ObjectUtils;

class ContentHeightRequestTask implements Runnable {
    final ArticleDetailFragment fragment;

    ContentHeightRequestTask(ArticleDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!ObjectUtils.isEmpty(fragment.contentWebView)) {
            fragment.contentWebView.loadUrl("javascript:get_body_content_height();");
        }
    }
}
