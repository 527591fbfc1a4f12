/*
 * Wraps ProviderIdCache over the up-joke table's first projection column: contains loads the ids
 * from the provider once and then answers from memory, and add writes a provider row only for an
 * id not yet held.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.cache.db.provider.UpJokeContract.UpJokeTable;

/**
 * Ids of the jokes the user has voted up (up-joke provider), one vote per joke.
 */
public class FavoriteCache extends ProviderIdCache {

	private static final FavoriteCache instance = new FavoriteCache();

	private FavoriteCache() {
		super(UpJokeTable.tableUri, UpJokeTable.projection[0]);
	}

	public static FavoriteCache getInstance() {
		return instance;
	}

	public boolean contains(int jokeId) {
		return containsId(jokeId);
	}

	public void add(int jokeId) {
		addId(jokeId);
	}
}
