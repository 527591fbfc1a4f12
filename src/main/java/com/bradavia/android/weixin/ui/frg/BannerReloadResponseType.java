package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for a banner response, parsed into BannerResEntity just as BannerResponseType
 * does.
 */
class BannerReloadResponseType extends TypeToken<BannerResEntity> {
    final RecommendArticleListFragment fragment;

    BannerReloadResponseType(RecommendArticleListFragment articleListFragment) {
        fragment = articleListFragment;
    }
}
