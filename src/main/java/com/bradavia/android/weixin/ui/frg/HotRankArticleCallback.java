/*
 * Gson type token that captures ArticleListRespEntity, tied to a FindHotRankArticleFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

class HotRankArticleCallback extends TypeToken<ArticleListRespEntity> {
	
	final FindHotRankArticleFragment fragment;
	
	HotRankArticleCallback(FindHotRankArticleFragment fragment) {
		this.fragment = fragment;
	}

}
