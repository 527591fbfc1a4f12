/*
 * Wraps ProviderIdCache over the read-article table's first projection column. isRead and hasRead
 * give the same answer, and addRead writes a row only for an id not yet recorded.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.cache.db.provider.ReadArticleContract.ReadArticleTable;

/**
 * Ids of the articles the user has opened (read-article provider); lists show them as read.
 */
public class ReadRecordCache extends ProviderIdCache {

	private static final ReadRecordCache instance = new ReadRecordCache();

	private ReadRecordCache() {
		super(ReadArticleTable.readArticleUri, ReadArticleTable.projection[0]);
	}

	public static ReadRecordCache getInstance() {
		return instance;
	}

	public boolean isRead(int articleId) {
		return containsId(articleId);
	}

	public boolean hasRead(int articleId) {
		return containsId(articleId);
	}

	/**
	 * Records an opened article.
	 */
	public void addRead(int articleId) {
		addId(articleId);
	}

	/**
	 * Forgets only the memory copy; the read rows stay in the provider.
	 */
	public void clear() {
		clearMemory();
	}
}
