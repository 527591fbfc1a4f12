package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.ArticleDetailRespEntity;

/**
 * Subclassed so ArticleDetailRespEntity is fixed in the declaration. parseArticleDetail passes getType()
 * of a new instance to JsonUtils.fromJson.
 */
final class ArticleDetailType extends com.google.gson.reflect.TypeToken<ArticleDetailRespEntity> {
}
