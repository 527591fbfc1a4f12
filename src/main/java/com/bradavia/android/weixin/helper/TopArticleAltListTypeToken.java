package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;

/**
 * parseArticleItems uses this for type-3 items. It targets the same entity as
 * TopArticleListTypeToken.
 */
final class TopArticleAltListTypeToken extends com.google.a.c.a_2<TopArticleItemContainerRespEntity>
{
	TopArticleAltListTypeToken()
	{
		super();
	}
}
