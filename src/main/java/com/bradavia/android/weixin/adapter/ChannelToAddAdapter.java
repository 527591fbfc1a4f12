/*
 * Starts with the cache's recommend channels and tracks two blank-cell markers. hiddenChannel is
 * the last given-back channel, kept until setHidePosition clears it; hidePosition is a cell index.
 * getView leaves a cell blank when either marker matches it.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

/**
 * Channels that are not tabs, in the channel manager. A channel given back by the tabs
 * (addChannel) takes its cell at once but stays blank until the moving copy has landed
 * (setHidePosition); a channel taken into the tabs leaves this grid (setRemovePosition).
 */
public class ChannelToAddAdapter extends BaseListAdapter<ChannelItemRespEntity> {

	/**
	 * 3 puts a given-back channel first, any other value last.
	 */
	private int addType = 1;

	private ChannelItemRespEntity hiddenChannel;

	private int hidePosition = -1;

	public ChannelToAddAdapter(Context context) {
		super(context);
		replaceAll(ChannelCache.getInstance().getRecommendChannels());
	}

	public void setAddType(int addType) {
		this.addType = addType;
	}

	public ChannelItemRespEntity getChannel(int position) {
		return getItem(position);
	}

	public void addChannel(ChannelItemRespEntity channel) {
		// Marked unselected, as ChannelAddedAdapter does with the channels it removes.
		channel.setIsSelected(0);
		hiddenChannel = channel;
		// Goes in at index 0 for add type 3, otherwise at the end.
		insertItem(channel, addType == 3 ? 0 : getCount());
	}

	/**
	 * Leaves the cell at position blank (0 or less: none) and shows the cell of a given-back
	 * channel again.
	 */
	public void setHidePosition(int position) {
		hidePosition = position;
		hiddenChannel = null;
		notifyDataSetChanged();
	}

	/**
	 * The channel at position has become a tab.
	 */
	public void setRemovePosition(int position) {
		if (position >= 0 && position < getCount()) {
			// Edits the list that getItems returns, in place, then redraws. Out-of-range positions
			// do nothing.
			getItems().remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new cell every time and ignores convertView, so no state from an earlier cell
		// carries over.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_channel, parent, false);
		view.findViewById(R.id.imv_channel_tag).setVisibility(View.GONE);
		TextView nameText = (TextView) view.findViewById(R.id.text_item);
		nameText.setBackgroundResource(R.drawable.bg_channel_to_add);
		ChannelItemRespEntity channel = getItem(position);
		// The comparison is by identity, so only the exact object passed to addChannel is blanked.
		// hidePosition must be above 0, so setHidePosition(0) blanks no cell by position.
		boolean hidden = channel == hiddenChannel || (hidePosition > 0 && position == hidePosition);
		nameText.setText(hidden ? "" : channel.getAliasname());
		return view;
	}
}
