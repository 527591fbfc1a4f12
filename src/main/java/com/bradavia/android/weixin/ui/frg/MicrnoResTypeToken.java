/*
 * Subclassing TypeToken keeps MicrnoResEntity as the type Gson reads. The constructor just keeps
 * the host fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for MicrnoResEntity answers of the collected accounts list.
 */
class MicrnoResTypeToken extends TypeToken<MicrnoResEntity> {
	final MyCollectedMicrnoListFragment host;

	MicrnoResTypeToken(MyCollectedMicrnoListFragment host) {
		this.host = host;
	}
}
