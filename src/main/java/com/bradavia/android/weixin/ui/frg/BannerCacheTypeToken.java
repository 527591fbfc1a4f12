/*
 * Subclassing Gson's TypeToken records BannerResEntity as the generic type, so getType() can be
 * given to a parser for the banner JSON.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the banner answers of BannerMicrnoFragment.
 */
class BannerCacheTypeToken extends TypeToken<BannerResEntity> {
	final BannerMicrnoFragment fragment;

	BannerCacheTypeToken(BannerMicrnoFragment fragment) {
		this.fragment = fragment;
	}
}
