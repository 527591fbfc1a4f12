/*
 * A Gson type token whose getType() yields ResultRespEntity; it keeps the callback that built it.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class FollowResultTypeToken extends TypeToken<ResultRespEntity> {
	
	final FollowSyncCallback owner;
	
	FollowResultTypeToken(FollowSyncCallback owner){
		this.owner = owner;
	}

}
