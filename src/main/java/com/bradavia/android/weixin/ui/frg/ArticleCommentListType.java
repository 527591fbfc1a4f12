/*
 * Gson TypeToken subclass whose getType() yields ArticleCommentListRespEntity for JSON parsing; it
 * holds the ArticleDetailFragment passed in.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleCommentListRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleCommentListType extends TypeToken<ArticleCommentListRespEntity> {
    final ArticleDetailFragment fragment;

    ArticleCommentListType(ArticleDetailFragment fragment) {
       this.fragment = fragment;
    }
}
