/*
 * Subclassing TypeToken keeps ArticleSpecialTagItemRespEntity as the type Gson reads. The
 * constructor just keeps the topic fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleSpecialTagItemRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleSpecialTagItemRespEntity (a tag of a topic).
 */
class TagItemTypeToken extends TypeToken<ArticleSpecialTagItemRespEntity> {
    final ArticleSpecialDetailFragment fragment;

    TagItemTypeToken(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
}
