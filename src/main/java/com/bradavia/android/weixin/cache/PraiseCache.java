/*
 * Wraps ProviderIdCache over the up-article table's first projection column: addPraise stores a
 * new id in memory and in the provider, and clear drops only the memory copy, which isPraised then
 * reloads from the provider.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.cache.db.provider.UpArticleContract.UpArticleTable;

/**
 * Ids of the articles the user has praised (up-article provider), one praise per article.
 */
public class PraiseCache extends ProviderIdCache {

	private static final PraiseCache instance = new PraiseCache();

	private PraiseCache() {
		super(UpArticleTable.tableUri, UpArticleTable.projection[0]);
	}

	public static PraiseCache getInstance() {
		return instance;
	}

	public boolean isPraised(int articleId) {
		return containsId(articleId);
	}

	public void addPraise(int articleId) {
		addId(articleId);
	}

	public void clear() {
		clearMemory();
	}
}
