/*
 * Subclasses Gson's TypeToken fixed to ArticleListRespEntity so parsing can read that type at
 * runtime; the constructor only keeps the given article list fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArticleListRespEntity answers of an account's article list.
 */
class ArticleListTypeToken2 extends TypeToken<ArticleListRespEntity> {
	final MicrnoArticleListFragment host;

	ArticleListTypeToken2(MicrnoArticleListFragment host) {
		this.host = host;
	}
}
