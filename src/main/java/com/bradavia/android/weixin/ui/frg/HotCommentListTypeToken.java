/*
 * Subclassing TypeToken keeps the generic type where Gson can read it. The constructor just keeps
 * the comment list fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleCommentListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleCommentListRespEntity (the hot comment list).
 */
class HotCommentListTypeToken extends TypeToken<ArticleCommentListRespEntity> {
    final ArticleCommentListFragment fragment;

    HotCommentListTypeToken(ArticleCommentListFragment fragment) {
        this.fragment = fragment;
    }
}
