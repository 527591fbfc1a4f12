/*
 * A TypeToken subclass whose getType() gives ArticleSpecialAdItemRespEntity for Gson parsing. It
 * also holds the detail fragment that created it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleSpecialAdItemRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleSpecialAdItemRespEntity (an advertisement of a topic).
 */
class AdItemTypeToken extends TypeToken<ArticleSpecialAdItemRespEntity> {
    final ArticleSpecialDetailFragment fragment;

    AdItemTypeToken(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
}
