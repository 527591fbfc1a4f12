/*
 * Wraps ProviderIdCache over the up-comment table's first projection column, so a like is kept in
 * the provider across restarts while checks are answered from memory.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.cache.db.provider.UpCommentContract.UpCommentTable;

/**
 * Ids of the comments the user has liked (up-comment provider), one like per comment.
 */
public class CommentCache extends ProviderIdCache {

	private static final CommentCache instance = new CommentCache();

	private CommentCache() {
		super(UpCommentTable.tableUri, UpCommentTable.projection[0]);
	}

	public static CommentCache getInstance() {
		return instance;
	}

	public boolean isSupported(int commentId) {
		return containsId(commentId);
	}

	public void addSupported(int commentId) {
		addId(commentId);
	}

	/**
	 * Records a like submitted now (the article comment list's name for addSupported).
	 */
	public void putTimestamp(int commentId) {
		addId(commentId);
	}

	/**
	 * Drops only the memory copy; the likes stay in the provider and are read back on the next
	 * check.
	 */
	public void clear() {
		clearMemory();
	}
}
