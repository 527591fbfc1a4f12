/*
 * Gson type token capturing MicrnoCategroyResEntity, the same type as MicroNoCategroyCallback,
 * kept as its own class with a fragment field.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoCategroyResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 重新加载
 * @ClassName:MicroNoCategroyReloadCallback
 * 
 */
class MicroNoCategroyReloadCallback extends TypeToken<MicrnoCategroyResEntity> {
	
	final FindMicroNoCategroyFragment fragment;
	
	MicroNoCategroyReloadCallback(FindMicroNoCategroyFragment fragment) {
		this.fragment = fragment;
	}

}
