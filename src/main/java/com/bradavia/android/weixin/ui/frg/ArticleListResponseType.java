/*
 * Gson TypeToken subclass that carries ArticleListRespEntity as the target type for parsing the
 * subscribed-article list response.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

class ArticleListResponseType extends TypeToken<ArticleListRespEntity> {
	final MyRssArticleListFragment fragment;

	ArticleListResponseType(MyRssArticleListFragment myrssarticlelistfragment) {
		fragment = myrssarticlelistfragment;
	}
}
