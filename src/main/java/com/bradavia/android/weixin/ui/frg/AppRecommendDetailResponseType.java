/*
 * Gson TypeToken subclass whose generic supertype tells the parser to build an
 * AppRecommendDetailResEntity for the recommend fragment's detail response.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.AppRecommendDetailResEntity;
import com.google.gson.reflect.TypeToken;

class AppRecommendDetailResponseType extends
		TypeToken<AppRecommendDetailResEntity> {
	final RecommendArticleListFragment fragment;

	AppRecommendDetailResponseType(RecommendArticleListFragment recommendarticlelistfragment) {
		fragment = recommendarticlelistfragment;
	}
}
