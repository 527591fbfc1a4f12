/*
 * Gson type token that captures MicrnoCategroyResEntity for parsing the account category list,
 * tied to a FindMicroNoCategroyFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoCategroyResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 加载分类
 * @ClassName:MicroNoCategroyCallback
 * 
 */
class MicroNoCategroyCallback extends TypeToken<MicrnoCategroyResEntity> {
	
	final FindMicroNoCategroyFragment fragment;
	
	MicroNoCategroyCallback(FindMicroNoCategroyFragment fragment) {
		this.fragment = fragment;
	}

}
