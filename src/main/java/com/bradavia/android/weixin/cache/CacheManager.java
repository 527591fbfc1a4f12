package com.bradavia.android.weixin.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscription state of accounts as changed in this session. A state set here overrides the
 * server's hasscribe flag until logout clears it.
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
		return 1 == (state != null ? state : serverHasscribe);
	}

	/**
	 * @param state 1 subscribed, 0 not subscribed
	 */
	public synchronized void setSubscribeState(int wxuserid, int state) {
		states.put(wxuserid, state);
	}

	public void setSubscribed(int wxuserid, int state) {
		setSubscribeState(wxuserid, state);
	}

	public void setRssState(int wxuserid, int state) {
		setSubscribeState(wxuserid, state);
	}

	public synchronized void clearAll() {
		states.clear();
	}
}
