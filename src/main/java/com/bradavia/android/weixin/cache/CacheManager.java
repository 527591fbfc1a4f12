/*
 * Keeps an in-memory map from account id to subscription state for the session, and consults it
 * before the server's flag. isSubscribed reads the map and falls back to the flag. The set methods
 * write the map and send a local ACTION_MY_RSS_CHANGED broadcast, and clearAll empties it. All
 * access to the map is synchronized on the singleton.
 */
package com.bradavia.android.weixin.cache;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bradavia.android.weixin.constants.ProjectConstants;
import com.tandy.android.fw2.utils.app.TandyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscription state of accounts as changed in this session. A state set here overrides the
 * server's hasscribe flag until logout clears it. Each change tells the subscription pages
 * (ACTION_MY_RSS_CHANGED).
 */
public class CacheManager {

	private static final CacheManager instance = new CacheManager();

	private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		return instance;
	}

	/**
	 * @param serverHasscribe the server's flag, 1 when subscribed
	 */
	public synchronized boolean isSubscribed(int wxuserid, int serverHasscribe) {
		Integer state = states.get(wxuserid);
		// The session state overrides the server. For example, server 1 with a stored 0 gives
		// false, while no entry with server 1 gives true. Any value other than 1 counts as not
		// subscribed.
		return 1 == (state != null ? state : serverHasscribe);
	}

	/**
	 * @param state 1 subscribed, 0 not subscribed
	 */
	public void setSubscribeState(int wxuserid, int state) {
		// Only the write is locked; the broadcast is sent after the lock is released.
		synchronized (this) {
			states.put(wxuserid, state);
		}
		// The broadcast goes out on every call, even when the state has not changed.
		LocalBroadcastManager.getInstance(TandyApplication.getAppContext())
				.sendBroadcast(new Intent(ProjectConstants.Broadcast.ACTION_MY_RSS_CHANGED));
	}

	public void setSubscribed(int wxuserid, int state) {
		setSubscribeState(wxuserid, state);
	}

	public void setRssState(int wxuserid, int state) {
		setSubscribeState(wxuserid, state);
	}

	/**
	 * @return the accounts subscribed in this session, in no particular order
	 */
	public synchronized List<Integer> getSubscribedIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, Integer> entry : states.entrySet()) {
			// Lists only entries stored as 1, so accounts that are subscribed only according to
			// the server are left out.
			if (1 == entry.getValue()) {
				ids.add(entry.getKey());
			}
		}
		return ids;
	}

	public synchronized void clearAll() {
		states.clear();
	}
}
