/*
 * Gson TypeToken subclass whose getType() yields ResultRespEntity for JSON parsing; it holds the
 * given fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleDetailResultType extends TypeToken<ResultRespEntity> {
    final ArticleDetailFragment fragment;

    ArticleDetailResultType(ArticleDetailFragment fragment) {
       this.fragment = fragment;
    }
}
