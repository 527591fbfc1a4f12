/*
 * Gson TypeToken subclass giving ResultRespEntity as the parse target for a response in the
 * subscribed list fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class RssMicrnoResultResponseType extends
		TypeToken<ResultRespEntity> {
	final MyRssMicrnoListFragment fragment;

	RssMicrnoResultResponseType(MyRssMicrnoListFragment myrssmicrnolistfragment) {
		fragment = myrssmicrnolistfragment;
	}
}
