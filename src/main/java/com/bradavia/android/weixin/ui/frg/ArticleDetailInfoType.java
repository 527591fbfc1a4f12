/*
 * Gson TypeToken subclass whose getType() yields ArticleDetailInfoRespEntity for JSON parsing; it
 * holds the given fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleDetailInfoType extends TypeToken<ArticleDetailInfoRespEntity> {
    final ArticleDetailFragment fragment;

    ArticleDetailInfoType(ArticleDetailFragment fragment) {
       this.fragment = fragment;
    }
}
