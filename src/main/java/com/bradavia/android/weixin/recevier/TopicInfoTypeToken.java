/*
 * A Gson type token for TopicInfoRespEntity, tied to the callback that parses the topic reply.
 */
package com.bradavia.android.weixin.recevier;

import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.google.gson.reflect.TypeToken;

class TopicInfoTypeToken extends TypeToken<TopicInfoRespEntity> {
	
	final TopicInfoCallback owner;
	
	TopicInfoTypeToken(TopicInfoCallback owner){
		this.owner = owner;
	}

}
