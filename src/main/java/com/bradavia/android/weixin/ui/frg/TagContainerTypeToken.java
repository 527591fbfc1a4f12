/*
 * Subclassing TypeToken keeps ArticleTagContainerItemRespEntity as the type Gson reads. The
 * constructor just keeps the topic fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleTagContainerItemRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleTagContainerItemRespEntity (a tag group of a topic with its articles).
 */
class TagContainerTypeToken extends TypeToken<ArticleTagContainerItemRespEntity> {
    final ArticleSpecialDetailFragment fragment;

    TagContainerTypeToken(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
}
