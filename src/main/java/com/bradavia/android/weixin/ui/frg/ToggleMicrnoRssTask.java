/*
 * Runnable that follows or unfollows the Micrno account of the current article. A user who is not
 * logged in is sent to the login page. Otherwise it shows a loading dialog, picks cancel or follow
 * from the cached state and calls the fragment's operateMicrnoRss with that operation and the
 * wxuserid.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;

import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class ToggleMicrnoRssTask implements Runnable {
    final ArticleDetailFragment fragment;
    final Activity activity;
    ToggleMicrnoRssTask(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserSession.isLoggedIn()) {
            // 1、获取当前微诺信息
            MicrnoItemResEntity microInfo = fragment.articleDetail.getWxuserinfo();
            // Without wxuserinfo nothing happens, not even the loading dialog.
            if (!ObjectUtils.isEmpty(microInfo)) {
                // 2、显示Loading
                LoadingDialog.show(activity);
                // 3、发消息去订阅或者取消关注
                int wxuserid = microInfo.getWxuserid();// 微诺编号
                // The follow state is looked up in CacheManager from both the account id and the
                // entity's hasscribe value.
                boolean canelFollow = CacheManager.getInstance().isSubscribed(wxuserid,
                        microInfo.getHasscribe());// true-取消关注，false-去关注
                int opertaion = canelFollow ? ProjectConstants.OperateType.CANCEL_MICRNO_RSS
                        : ProjectConstants.OperateType.TO_MICRNO_RSS;

                // Both values passed here come from the same wxuserinfo read above.
                fragment.operateMicrnoRss(opertaion, wxuserid);
            }
        } else {
            PageRouter.openLogin(activity);
        }
    }
}
