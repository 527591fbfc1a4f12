/*
 * Gson type token that captures MicrnoDetailResEntity for parsing account detail responses, tied
 * to a FindMicroNoDetailFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoDetailResEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 公众号详情
 * @ClassName:MicroNoDetailCallback
 * 
 */
class MicroNoDetailCallback extends TypeToken<MicrnoDetailResEntity> {
	
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailCallback(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}
}
