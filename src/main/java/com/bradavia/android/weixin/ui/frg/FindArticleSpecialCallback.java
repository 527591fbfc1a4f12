/*
 * Gson type token that captures ArticleSpecialRespEntity so a parser can read the generic type at
 * runtime; it also keeps its FindFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleSpecialRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 微信特辑
 * @ClassName:FindArticleSpecialCallback
 * 
 */
class FindArticleSpecialCallback extends TypeToken<ArticleSpecialRespEntity> {
	
	final FindFragment fragment;
	
	FindArticleSpecialCallback(FindFragment fragment) {
		this.fragment = fragment;
	}
}
