/*
 * Gson type token that captures ResultRespEntity, tied to a FindMicroNoDetailFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class MicroNoDetailResultCallback extends TypeToken<ResultRespEntity> {
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailResultCallback(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}

}
