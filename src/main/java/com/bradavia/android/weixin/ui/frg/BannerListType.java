/*
 * Gson TypeToken subclass whose getType() yields BannerResEntity for JSON parsing; it holds the
 * given fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

class BannerListType extends TypeToken<BannerResEntity> {
    final ArticleDetailFragment fragment;

    BannerListType(ArticleDetailFragment fragment) {
       this.fragment = fragment;
    }
}
