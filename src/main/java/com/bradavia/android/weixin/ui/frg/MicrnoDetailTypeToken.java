/*
 * Subclassing TypeToken keeps MicrnoDetailResEntity as the type Gson reads. The constructor just
 * keeps the host fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoDetailResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for MicrnoDetailResEntity answers of an account's article list.
 */
class MicrnoDetailTypeToken extends TypeToken<MicrnoDetailResEntity> {
	final MicrnoArticleListFragment host;

	MicrnoDetailTypeToken(MicrnoArticleListFragment host) {
		this.host = host;
	}
}
