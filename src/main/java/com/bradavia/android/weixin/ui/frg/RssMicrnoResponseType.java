/*
 * Gson TypeToken subclass giving MicrnoResEntity as the parse target for the subscription
 * container fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

class RssMicrnoResponseType extends
		TypeToken<MicrnoResEntity> {
	final MyRssContainerFragment fragment;

	RssMicrnoResponseType(MyRssContainerFragment myrsscontainerfragment) {
		fragment = myrsscontainerfragment;
	}
}
