package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;

/**
 * Subclassed so TopArticleItemContainerRespEntity is fixed in the declaration. parseArticleList
 * passes getType() of a new instance to JsonUtils.fromJson.
 */
final class TopArticleItemContainerType extends com.google.gson.reflect.TypeToken<TopArticleItemContainerRespEntity> {
}
