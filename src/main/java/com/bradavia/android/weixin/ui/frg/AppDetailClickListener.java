/*
 * Click handler for the recommend list's app card. It opens the app detail page for the fragment's
 * mAppId and then posts an article-hit request built from mAppInfo's id. The handler holds no item
 * of its own. It reads mAppInfo and mAppId from the fragment when the click happens, so it acts on
 * whatever the fragment holds at that moment.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleHitRequest;
import com.tandy.android.fw2.utils.ObjectUtils;

class AppDetailClickListener implements android.view.View.OnClickListener {
    final RecommendArticleListFragment fragment;

    AppDetailClickListener(RecommendArticleListFragment recommendarticlelistfragment) {
        fragment = recommendarticlelistfragment;
    }

    /**
     * Opens the app detail for appId, then reports a hit. Nothing happens when the fragment is
     * detached or no app item is loaded.
     */
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(fragment.mAppInfo))
            return;
        // Navigation comes before the hit report, so the early return below can skip only the
        // report and never the page change.
        PageRouter.openAppRecommendDetail(activity, fragment.mAppId);
        String artid = String.valueOf(fragment.mAppInfo.getId());
        // The hit request is built only when the id string is non-empty.
        if (!ObjectUtils.isNotEmpty(artid))
            return;
        RequestBuilder requestBuilder = new RequestBuilder();
        ArticleHitRequest articleHitRequest = new ArticleHitRequest(artid);
        requestBuilder.addRequest(articleHitRequest).execute();
    }

}
