/*
 * Subclassing Gson's TypeToken records ResultRespEntity as the generic type for parsing the
 * collected-account answers.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ResultRespEntity answers of the collected accounts list.
 */
class CollectedMicrnoResultTypeToken extends TypeToken<ResultRespEntity> {
	final MyCollectedMicrnoListFragment host;

	CollectedMicrnoResultTypeToken(MyCollectedMicrnoListFragment host) {
		this.host = host;
	}
}
