package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for parsing the banner response into BannerResEntity.
 */
class BannerResponseType extends TypeToken<BannerResEntity> {
    final RecommendArticleListFragment fragment;

    BannerResponseType(RecommendArticleListFragment articleListFragment) {
        fragment = articleListFragment;
    }
}
