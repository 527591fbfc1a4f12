/*
 * Gson TypeToken subclass giving MicrnoResEntity as the parse target for the subscribed list
 * fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

class RssMicrnoListResponseType extends
		TypeToken<MicrnoResEntity> {
	final MyRssMicrnoListFragment fragment;

	RssMicrnoListResponseType(MyRssMicrnoListFragment myrssmicrnolistfragment) {
		fragment = myrssmicrnolistfragment;
	}
}
