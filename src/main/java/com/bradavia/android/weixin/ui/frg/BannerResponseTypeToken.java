/*
 * Subclassing Gson's TypeToken records BannerResEntity as the generic type, so getType() can drive
 * parsing of a banner answer.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the banner answers of BannerMicrnoFragment.
 */
class BannerResponseTypeToken extends TypeToken<BannerResEntity> {
	final BannerMicrnoFragment fragment;

	BannerResponseTypeToken(BannerMicrnoFragment fragment) {
		this.fragment = fragment;
	}
}
