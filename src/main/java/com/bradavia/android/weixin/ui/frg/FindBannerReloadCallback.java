/*
 * Gson type token capturing BannerResEntity, the same type as FindBannerCallback, kept as its own
 * class with a FindFragment field.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Banner数据类型
 * @ClassName:FindBannerReloadCallback
 * 
 */
class FindBannerReloadCallback extends TypeToken<BannerResEntity> {

	final FindFragment fragment;
	
	FindBannerReloadCallback(FindFragment fragment) {
		this.fragment = fragment;
	}
}
