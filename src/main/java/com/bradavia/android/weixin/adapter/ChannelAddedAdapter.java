/*
 * Shows and edits the same list object ChannelCache returns, so additions and removals here change
 * the cache's tabs directly. Each change also sets the cache's changed flag and redraws.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

import java.util.List;

/**
 * The user's tabs in the channel manager; it edits the channel cache's tab list itself.
 */
public class ChannelAddedAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Taken once at construction; later edits go to that list object.
	 */
	private final List<ChannelItemRespEntity> channels = ChannelCache.getInstance().getChannels();
	/**
	 * 2 (a city channel) goes in after the two fixed tabs, any other type last.
	 */
	private int changeType = 1;

	public ChannelAddedAdapter(Context context) {
		this.context = context;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public ChannelItemRespEntity getChannel(int position) {
		return channels.get(position);
	}

	public void addItem(ChannelItemRespEntity channel) {
		channel.setIsSelected(1);
		// Type 2 inserts at index 2, or at the end when there are fewer than two tabs: with one
		// tab it goes to index 1. Other types append.
		channels.add(changeType == 2 ? Math.min(2, channels.size()) : channels.size(), channel);
		ChannelCache.getInstance().setChanged(true);
		notifyDataSetChanged();
	}

	public void setRemovePosition(int position) {
		if (position >= 0 && position < channels.size()) {
			// The removed channel is marked unselected. Out-of-range positions do nothing and
			// leave the changed flag alone.
			channels.remove(position).setIsSelected(0);
			ChannelCache.getInstance().setChanged(true);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public ChannelItemRespEntity getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the text is bound, so rebinding a recycled cell updates all of it.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_item)).setText(getChannel(position).getAliasname());
		return convertView;
	}
}
