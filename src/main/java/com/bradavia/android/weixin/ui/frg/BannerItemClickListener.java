/*
 * Each click passes the banner and activity captured at construction to PageRouter.routeBanner.
 * The clicked view and the fragment reference are not used in routing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;

class BannerItemClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    final Activity activity;
    final BannerItemResEntity bannerItem;

    BannerItemClickListener(ArticleDetailFragment fragment, Activity activity, BannerItemResEntity bannerItem) {
       this.fragment = fragment;
       this.activity = activity;
       this.bannerItem = bannerItem;
    }

    @Override
    public void onClick(View view) {
        PageRouter.routeBanner(activity, bannerItem);
    }
}
