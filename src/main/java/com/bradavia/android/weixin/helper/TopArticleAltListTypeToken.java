/*
 * Gson type token for TopArticleItemContainerRespEntity, used by ArticleListHelper to parse type 3
 * items.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;

final class TopArticleAltListTypeToken extends com.google.gson.reflect.TypeToken<TopArticleItemContainerRespEntity>
{
	TopArticleAltListTypeToken()
	{
		super();
	}
}
