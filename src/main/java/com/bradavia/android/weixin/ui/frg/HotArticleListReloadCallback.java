/*
 * Gson type token capturing ArticleListRespEntity, the same type as HotArticleListCallback, kept
 * as its own class with a FindHotArticleListFragment field.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 文章列表数据类型
 * @ClassName:HotArticleListReloadCallback
 * 
 */
class HotArticleListReloadCallback extends TypeToken<ArticleListRespEntity> {

	final FindHotArticleListFragment fragment;
	
	HotArticleListReloadCallback(FindHotArticleListFragment fragment) {
		this.fragment = fragment;
	}

}
