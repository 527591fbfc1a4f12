/*
 * Runnable that opens the Micrno page for the account attached to the current article detail,
 * passing its wxuserid to PageRouter.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class OpenAuthorChatTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    OpenAuthorChatTask(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
    @Override
    public void run() {
        // articleDetail itself is not checked, so it must be loaded before this runs; only
        // wxuserinfo is checked with ObjectUtils.isEmpty.
        MicrnoItemResEntity microInfo = fragment.articleDetail.getWxuserinfo();

        if (!ObjectUtils.isEmpty(microInfo)) {
            PageRouter.openMicrnoPage(activity, microInfo.getWxuserid());
        }
    }
}
