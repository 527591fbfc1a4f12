/*
 * Gson type token for TopTopicItemContainerRespEntity, used by ArticleListHelper to parse type 2
 * items.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.TopTopicItemContainerRespEntity;

final class TopTopicListTypeToken extends com.google.gson.reflect.TypeToken<TopTopicItemContainerRespEntity>
{
	TopTopicListTypeToken()
	{
		super();
	}
}
