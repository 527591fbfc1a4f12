/*
 * Gson TypeToken that captures the MicrnoResEntity type so a response can be parsed, and holds the
 * fragment that uses it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

class RecommendRssMicrnoResultCallback extends TypeToken<MicrnoResEntity>
{
	final RecommendRssMicrnoListFragment fragment;

	RecommendRssMicrnoResultCallback(RecommendRssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}
}
