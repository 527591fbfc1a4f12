package com.bradavia.android.weixin.cache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Ids of the accounts subscribed in this session. Every change is also handed to CacheManager,
 * which the account lists read.
 */
public class ChannelCache2 {

	private static final ChannelCache2 instance = new ChannelCache2();

	private final Set<Integer> subscriptions = new LinkedHashSet<Integer>();

	private ChannelCache2() {
	}

	public static ChannelCache2 getInstance() {
		return instance;
	}

	public synchronized boolean contains(int wxuserid) {
		return subscriptions.contains(wxuserid);
	}

	public boolean isSubscribed(int wxuserid) {
		return contains(wxuserid);
	}

	public synchronized void add(int wxuserid) {
		subscriptions.add(wxuserid);
		CacheManager.getInstance().setSubscribed(wxuserid, 1);
	}

	public void addSubscription(int wxuserid) {
		add(wxuserid);
	}

	public synchronized void remove(int wxuserid) {
		subscriptions.remove(wxuserid);
		CacheManager.getInstance().setSubscribed(wxuserid, 0);
	}

	public void removeSubscription(int wxuserid) {
		remove(wxuserid);
	}

	public synchronized List<Integer> getSubscriptions() {
		return new ArrayList<Integer>(subscriptions);
	}

	public List<Integer> getRssList() {
		return getSubscriptions();
	}
}
