package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.entity.resp.GirlDetailRespEntity;

/**
 * Fixes GirlDetailRespEntity as the type argument of com.google.gson.reflect.TypeToken. The activity reference is
 * only stored.
 */
class GirlDetailTypeToken extends com.google.gson.reflect.TypeToken<GirlDetailRespEntity> {
	final ImageShowActivity activity;

	GirlDetailTypeToken(final ImageShowActivity activity) {
		this.activity = activity;
	}
}
