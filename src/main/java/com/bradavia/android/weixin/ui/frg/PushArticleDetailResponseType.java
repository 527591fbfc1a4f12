/*
 * Gson TypeToken subclass that sets ArticleDetailInfoRespEntity as the parse target for the
 * push-ids list's article detail response.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.google.gson.reflect.TypeToken;

class PushArticleDetailResponseType extends TypeToken<ArticleDetailInfoRespEntity> {
    final PushIdsArticleListFragment fragment;

    PushArticleDetailResponseType(PushIdsArticleListFragment pushidsarticlelistfragment) {
        fragment = pushidsarticlelistfragment;
    }
}
