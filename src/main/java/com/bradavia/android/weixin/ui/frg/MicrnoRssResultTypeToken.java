/*
 * Subclassing TypeToken keeps ResultRespEntity as the type Gson reads. The constructor just keeps
 * the host fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ResultRespEntity answers of an account's article list.
 */
class MicrnoRssResultTypeToken extends TypeToken<ResultRespEntity> {
	final MicrnoArticleListFragment host;

	MicrnoRssResultTypeToken(MicrnoArticleListFragment host) {
		this.host = host;
	}
}
