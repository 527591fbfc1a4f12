package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;

/**
 * parseArticleItems uses this for type-1 items, targeting TopArticleItemContainerRespEntity.
 */
final class TopArticleListTypeToken extends com.google.a.c.a_2<TopArticleItemContainerRespEntity>
{
	TopArticleListTypeToken()
	{
		super();
	}
}
