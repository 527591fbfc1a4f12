/*
 * Keeps no state of its own and hands every call to the CacheManager singleton, so a subscription
 * changed here is what CacheManager reports on every page. Each operation has two names that do
 * the same thing, so callers using either name read and write one shared result.
 */
package com.bradavia.android.weixin.cache;

import java.util.List;

/**
 * The accounts subscribed in this session, as CacheManager keeps them: one subscription state
 * for every page.
 */
public class ChannelCache2 {

	private static final ChannelCache2 instance = new ChannelCache2();

	private ChannelCache2() {
	}

	public static ChannelCache2 getInstance() {
		return instance;
	}

	public boolean contains(int wxuserid) {
		return CacheManager.getInstance().isSubscribed(wxuserid, 0);
	}

	public boolean isSubscribed(int wxuserid) {
		return contains(wxuserid);
	}

	/**
	 * add passes 1 and remove passes 0 as the second argument of setSubscribed, and contains
	 * always asks isSubscribed with 0.
	 */
	public void add(int wxuserid) {
		CacheManager.getInstance().setSubscribed(wxuserid, 1);
	}

	public void addSubscription(int wxuserid) {
		add(wxuserid);
	}

	public void remove(int wxuserid) {
		CacheManager.getInstance().setSubscribed(wxuserid, 0);
	}

	public void removeSubscription(int wxuserid) {
		remove(wxuserid);
	}

	public List<Integer> getSubscriptions() {
		return CacheManager.getInstance().getSubscribedIds();
	}

	public List<Integer> getRssList() {
		return getSubscriptions();
	}
}
