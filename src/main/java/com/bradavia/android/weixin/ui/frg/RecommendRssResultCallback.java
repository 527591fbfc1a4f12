/*
 * Gson TypeToken that captures the ResultRespEntity type for parsing, and holds the fragment that
 * uses it.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class RecommendRssResultCallback extends TypeToken<ResultRespEntity>
{
	final RecommendRssMicrnoListFragment fragment;

	RecommendRssResultCallback(RecommendRssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}
}
