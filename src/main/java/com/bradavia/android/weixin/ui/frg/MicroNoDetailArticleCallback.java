/*
 * Gson type token that captures ArticleListRespEntity for an account detail page's articles, tied
 * to a FindMicroNoDetailFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 文章列表数据类型
 * @ClassName:MicroNoDetailArticleCallback
 * 
 */
class MicroNoDetailArticleCallback extends TypeToken<ArticleListRespEntity> {
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailArticleCallback(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}
	
}
