/*
 * Subclasses Gson's TypeToken fixed to ArticleListRespEntity, so its type argument is kept at
 * runtime for parsing; the constructor stores the given fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the article list answers of BeautifulGirlListFragment.
 */
class ArticleListTypeToken extends TypeToken<ArticleListRespEntity> {
	final BeautifulGirlListFragment host;

	ArticleListTypeToken(BeautifulGirlListFragment host) {
		this.host = host;
	}
}
