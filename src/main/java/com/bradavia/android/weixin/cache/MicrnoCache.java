/*
 * Mirrors in memory the account ids of the collection list: saveAll replaces the set with the ids
 * of the given items, which must not be null, and add and remove track single changes made
 * afterwards. A LinkedHashSet holds each id once, in the order it was first added. Nothing is
 * persisted, so the set is empty after a restart until saveAll runs.
 */
package com.bradavia.android.weixin.cache;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Ids of the accounts the user has collected, as the collection list last showed them and as
 * changed since.
 */
public class MicrnoCache {

	private static final MicrnoCache instance = new MicrnoCache();

	private final Set<Integer> wxuserIds = new LinkedHashSet<Integer>();

	private MicrnoCache() {
	}

	public static MicrnoCache getInstance() {
		return instance;
	}

	public synchronized void saveAll(List<MicrnoItemResEntity> items) {
		wxuserIds.clear();
		for (MicrnoItemResEntity item : items) {
			wxuserIds.add(item.getWxuserid());
		}
	}

	public synchronized boolean contains(int wxuserid) {
		return wxuserIds.contains(wxuserid);
	}

	public synchronized void add(int wxuserid) {
		wxuserIds.add(wxuserid);
	}

	public synchronized void remove(int wxuserid) {
		wxuserIds.remove(wxuserid);
	}
}
