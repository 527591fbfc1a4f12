/*
 * Holds the channel tabs in memory and saves them through the article-detail content provider.
 * allChannels is the full known set and channels holds the tabs in display order;
 * getRecommendChannels derives the rest by id. initChannels loads a list, and updateChannels
 * merges a later server list and sets changed when the tab ids or their order differ.
 * setSpecialChannel and setCityChannel edit the lists in place and set changed, which the owner
 * resets through setChanged. saveToDatabase writes both groups as one JSON row, and
 * clear(Activity, String) deletes that row.
 */
package com.bradavia.android.weixin.cache;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract.ArticleDetailTable;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel tabs. All known channels are kept in one list whose isSelected flag (1) marks the
 * user's tabs; the tabs themselves are kept in their own list in tab order. Saved, the channels
 * are one JSON list (tabs first) in the article-detail provider row of id -10000.
 */
public class ChannelCache {

	/** The article-detail row that holds the channel list. */
	private static final String CHANNEL_ROW_ID = "-10000";

	private static final ChannelCache instance = new ChannelCache();

	/**
	 * Tabs in display order. The same objects may also sit in allChannels, so an edit made through
	 * one list shows in the other.
	 */
	private final List<ChannelItemRespEntity> channels = new ArrayList<ChannelItemRespEntity>();

	private final List<ChannelItemRespEntity> allChannels = new ArrayList<ChannelItemRespEntity>();

	private final List<ChannelItemRespEntity> remoteChannels = new ArrayList<ChannelItemRespEntity>();

	/**
	 * Set by merges and edits that alter the tabs; only setChanged and clear() reset it.
	 */
	private boolean changed;

	private ChannelCache() {
	}

	public static ChannelCache getInstance() {
		return instance;
	}

	/**
	 * @return the user's tabs in tab order; the list itself, which the channel manager edits
	 */
	public List<ChannelItemRespEntity> getChannels() {
		return channels;
	}

	public List<ChannelItemRespEntity> getAddedChannels() {
		return channels;
	}

	public List<ChannelItemRespEntity> getAllChannels() {
		return allChannels;
	}

	public List<ChannelItemRespEntity> getFavoriteChannels() {
		// Returns a copy, so callers can reorder or trim it without touching the tabs.
		return new ArrayList<ChannelItemRespEntity>(channels);
	}

	/**
	 * @return the known channels that are not tabs
	 */
	public List<ChannelItemRespEntity> getRecommendChannels() {
		List<ChannelItemRespEntity> list = new ArrayList<ChannelItemRespEntity>();
		for (ChannelItemRespEntity channel : allChannels) {
			// Matches by id, so a tab whose object was replaced by the server's copy still
			// excludes that channel.
			if (indexOf(channels, channel.getId()) < 0) {
				list.add(channel);
			}
		}
		return list;
	}

	/**
	 * Takes a full channel list; the selected ones become the tabs, or all of them when none is
	 * selected.
	 */
	public void initChannels(List<ChannelItemRespEntity> list) {
		// Both lists are cleared even when the input is null, which leaves the cache empty.
		allChannels.clear();
		channels.clear();
		if (list == null) {
			return;
		}
		allChannels.addAll(list);
		for (ChannelItemRespEntity channel : list) {
			// Only isSelected equal to 1 marks a tab. For example, from [A(1), B(0), C(1)] the
			// tabs are A and C, in list order.
			if (1 == channel.getIsSelected()) {
				channels.add(channel);
			}
		}
		// With no flag set, every channel becomes a tab, so a non-empty list never yields an empty
		// tab bar.
		if (channels.isEmpty()) {
			channels.addAll(list);
		}
	}

	/**
	 * The list the user picked on the gender page; it replaces the cached one. The main screen
	 * is not up yet, so it is not marked as a change for it to apply.
	 */
	public void saveChannelList(List<ChannelItemRespEntity> list) {
		initChannels(list);
	}

	public void saveChannels(List<ChannelItemRespEntity> list) {
		saveChannelList(list);
	}

	public void setChannels(List<ChannelItemRespEntity> list) {
		initChannels(list);
	}

	/**
	 * Keeps the server's latest channel list.
	 */
	public void setRemoteChannels(List<ChannelItemRespEntity> list) {
		remoteChannels.clear();
		if (list != null) {
			remoteChannels.addAll(list);
		}
	}

	/**
	 * Merges a later server list: tabs the server no longer has are dropped (the city channel,
	 * type 2, stays), the others take the server's data, and channels new to the cache are added,
	 * as tabs when the server selects them.
	 */
	public void updateChannels(List<ChannelItemRespEntity> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		List<ChannelItemRespEntity> tabs = new ArrayList<ChannelItemRespEntity>();
		for (ChannelItemRespEntity channel : channels) {
			// Existing tabs keep their order but take the server's object, which is forced to
			// selected.
			int index = indexOf(list, channel.getId());
			if (index >= 0) {
				ChannelItemRespEntity remote = list.get(index);
				remote.setIsSelected(1);
				tabs.add(remote);
			} else if (2 == channel.getType()) {
				tabs.add(channel);
			}
		}
		// Worked example: tabs [A, B], known [A, B, C], server [A(0), C(1), D(1), E(0)]. The first
		// pass keeps A as the server copy set to 1 and drops B. This pass adds D, which is new and
		// selected, but skips C because it is already known. The last pass sets C and E to 0, so
		// the tabs become [A, D].
		for (ChannelItemRespEntity remote : list) {
			if (indexOf(allChannels, remote.getId()) < 0 && 1 == remote.getIsSelected()
					&& indexOf(tabs, remote.getId()) < 0) {
				tabs.add(remote);
			}
		}
		for (ChannelItemRespEntity remote : list) {
			// Server entries outside the tabs are flagged 0, so every server channel's isSelected
			// agrees with the new tabs.
			if (indexOf(tabs, remote.getId()) < 0) {
				remote.setIsSelected(0);
			}
		}
		// Compares by id and position, so a reorder alone counts as a change. This method only
		// ever sets changed and never clears it.
		if (!sameIds(tabs, channels)) {
			changed = true;
		}
		channels.clear();
		channels.addAll(tabs);
		// allChannels becomes the server list alone, so a kept type 2 tab that the server omits
		// remains only in channels.
		allChannels.clear();
		allChannels.addAll(list);
	}

	public boolean isChanged() {
		return changed;
	}

	public boolean hasChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * Puts a channel back among the tabs at the position given (at the end when negative); a
	 * null channel adds nothing.
	 */
	public void setSpecialChannel(ChannelItemRespEntity channel, int position) {
		if (channel == null) {
			return;
		}
		// Positions that are negative or past the end append the channel. For example, with 3
		// tabs, position 3 inserts at the end, and 5 or -1 append as well. Channels already among
		// the tabs are not looked for, so adding one again lists it twice.
		if (position < 0 || position > channels.size()) {
			channels.add(channel);
		} else {
			channels.add(position, channel);
		}
		changed = true;
	}

	public void update(ChannelItemRespEntity channel, int position) {
		setSpecialChannel(channel, position);
	}

	/**
	 * Points the channels of the given type (2, the city channel) at the city.
	 */
	public void setCityChannel(CityItemRespEntity city, int type) {
		if (city == null) {
			return;
		}
		// Both lists are walked because a tab object may be missing from allChannels; an object
		// held by both is updated twice with the same values.
		List<ChannelItemRespEntity> known = new ArrayList<ChannelItemRespEntity>(allChannels);
		known.addAll(channels);
		for (ChannelItemRespEntity channel : known) {
			if (type == channel.getType()) {
				// The city code becomes the channel id, so later id lookups in
				// getRecommendChannels and updateChannels match this channel by that code.
				channel.setId(String.valueOf(city.getCode()));
				channel.setName(city.getName());
				channel.setAliasname(city.getName());
			}
		}
		// changed is set even when no channel has the given type.
		changed = true;
	}

	/**
	 * Saves the channels (tabs first, then the others) as the article-detail row -10000 and marks
	 * the provider as the channel store (IS_CHANNEL_CACHE_DB).
	 */
	public void saveToDatabase(Activity activity, String key) {
		List<ChannelItemRespEntity> list = new ArrayList<ChannelItemRespEntity>();
		for (ChannelItemRespEntity channel : channels) {
			// Flags are rewritten on the live objects before saving, tabs to 1 and the rest to 0,
			// so initChannels can rebuild the same tabs from the stored list alone.
			channel.setIsSelected(1);
			list.add(channel);
		}
		for (ChannelItemRespEntity channel : getRecommendChannels()) {
			channel.setIsSelected(0);
			list.add(channel);
		}
		// When both groups are empty, nothing is written and the preference is left unchanged.
		if (list.isEmpty()) {
			return;
		}
		ContentResolver resolver = getResolver(activity);
		Uri uri = ArticleDetailTable.articleDetailUri;
		// The code queries first and then updates or inserts, so repeated saves keep a single row
		// for the channel id.
		String selection = ArticleDetailTable.projection[0] + "=?";
		String[] selectionArgs = { CHANNEL_ROW_ID };
		ContentValues values = new ContentValues();
		values.put(ArticleDetailTable.projection[0], Integer.parseInt(CHANNEL_ROW_ID));
		// The second projection column holds the whole list as one JSON string.
		values.put(ArticleDetailTable.projection[1], JsonUtils.toJson(list));
		Cursor cursor = resolver.query(uri, ArticleDetailTable.projection, selection, selectionArgs, null);
		// A null or empty cursor counts as no row, which leads to an insert.
		boolean exists = cursor != null && cursor.moveToFirst();
		if (cursor != null) {
			cursor.close();
		}
		if (exists) {
			resolver.update(uri, values, selection, selectionArgs);
		} else {
			resolver.insert(uri, values);
		}
		PrefsManager.getInstance().putBoolean("IS_CHANNEL_CACHE_DB", true);
	}

	public void saveToCache(Activity activity, String key) {
		saveToDatabase(activity, key);
	}

	/**
	 * Empties the channels held in memory.
	 */
	public void clear() {
		channels.clear();
		allChannels.clear();
		remoteChannels.clear();
		// Also resets changed, which initChannels leaves untouched.
		changed = false;
	}

	/**
	 * Deletes the saved channels: the provider row and the disk cache entry of the key.
	 */
	public void clear(Activity activity, String key) {
		getResolver(activity).delete(ArticleDetailTable.articleDetailUri,
				ArticleDetailTable.projection[0] + "=?", new String[] { CHANNEL_ROW_ID });
		PrefsManager.getInstance().putBoolean("IS_CHANNEL_CACHE_DB", false);
		// Falls back to the application context when no activity is given, the same way
		// getResolver does.
		CacheManager.removeCache(activity != null ? activity : ProjectApplication.getInstance(), key);
	}

	private static ContentResolver getResolver(Activity activity) {
		return activity != null ? activity.getContentResolver()
				: ProjectApplication.getInstance().getContentResolver();
	}

	private static int indexOf(List<ChannelItemRespEntity> list, String id) {
		for (int i = 0; i < list.size(); i++) {
			String other = list.get(i).getId();
			// Compares ids with null handled, so two null ids match each other.
			if (other == null ? id == null : other.equals(id)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean sameIds(List<ChannelItemRespEntity> first, List<ChannelItemRespEntity> second) {
		if (first.size() != second.size()) {
			return false;
		}
		for (int i = 0; i < first.size(); i++) {
			// Requires the same id at the same index. For example, [A, B] against [B, A] finds A
			// at index 1 instead of 0 and returns false.
			if (indexOf(second, first.get(i).getId()) != i) {
				return false;
			}
		}
		return true;
	}
}
