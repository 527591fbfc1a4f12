/*
 * Gson type token that captures ArticleListRespEntity so a parser can read the generic type at
 * runtime, tied to a FindHotArticleListFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 文章列表数据类型
 * @ClassName:HotArticleListCallback
 * 
 */
class HotArticleListCallback extends TypeToken<ArticleListRespEntity> {
	
	final FindHotArticleListFragment fragment;
	
	HotArticleListCallback(FindHotArticleListFragment fragment) {
		this.fragment = fragment;
	}

	
}
