/*
 * Gson type token that captures BannerResEntity for parsing banner responses, holding the
 * FindFragment it belongs to.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Banner数据类型
 * @ClassName:FindBannerCallback
 * 
 */
class FindBannerCallback extends TypeToken<BannerResEntity> {
	
	final FindFragment fragment;
	
	FindBannerCallback(FindFragment fragment) {
		this.fragment = fragment;
	}
}
