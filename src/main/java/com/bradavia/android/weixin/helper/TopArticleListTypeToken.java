/*
 * Gson type token for TopArticleItemContainerRespEntity, used by ArticleListHelper to parse type 1
 * items.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;

final class TopArticleListTypeToken extends com.google.gson.reflect.TypeToken<TopArticleItemContainerRespEntity>
{
	TopArticleListTypeToken()
	{
		super();
	}
}
