/*
 * Subclassing Gson's TypeToken records ChannelRespEntity as the generic type for parsing the
 * interest page's channel list.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the channel list answer of the interest page.
 */
class ChannelListType extends TypeToken<ChannelRespEntity> {
	final InterestChannelSelectFragment host;

	ChannelListType(InterestChannelSelectFragment host) {
		this.host = host;
	}
}
