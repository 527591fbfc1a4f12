/*
 * Runnable that opens the Micrno info page for the account of the current article, through the
 * fragment's activity.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class OpenAuthorProfileTask implements Runnable {
    final ArticleDetailFragment fragment;
    OpenAuthorProfileTask(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Both articleDetail and its wxuserinfo are checked, so running this before the detail has
        // loaded does nothing.
        if (!ObjectUtils.isEmpty(fragment.articleDetail)) {
            MicrnoItemResEntity microInfo = fragment.articleDetail.getWxuserinfo();

            if (!ObjectUtils.isEmpty(microInfo)) {
                PageRouter.openMicrnoInfo(fragment.getActivity(),
                        microInfo.getWxuserid());
            }
        }
    }
}
