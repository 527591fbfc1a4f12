/*
 * Gson TypeToken subclass that names ArticleDetailRespEntity as the parse type for article detail
 * responses and holds its fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleDetailRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleDetailRespTypeToken extends TypeToken<ArticleDetailRespEntity> {
    final ArticleDetailFragment fragment;
    ArticleDetailRespTypeToken(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
}
