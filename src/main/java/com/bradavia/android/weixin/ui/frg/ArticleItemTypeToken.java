/*
 * Subclasses Gson's TypeToken fixed to ArticleItemContaierRespEntity, so the generic type survives
 * at runtime for parsing; the constructor only stores the given detail fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleItemContaierRespEntity (an article of a topic).
 */
class ArticleItemTypeToken extends TypeToken<ArticleItemContaierRespEntity> {
    final ArticleSpecialDetailFragment fragment;

    ArticleItemTypeToken(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
}
