/*
 * Subclassing Gson's TypeToken records ArticleListRespEntity as the generic type for parsing
 * channel article answers.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the article list answers of ChannelArticleListFragment.
 */
class ChannelArticleTypeToken extends TypeToken<ArticleListRespEntity> {
	final ChannelArticleListFragment host;

	ChannelArticleTypeToken(ChannelArticleListFragment host) {
		this.host = host;
	}
}
