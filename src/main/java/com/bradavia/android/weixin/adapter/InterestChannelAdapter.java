/*
 * Shows the given channels in a grid and lets the user pick any number of them by tapping. getView
 * draws each cell from the channel list and the selected list, and marks a picked cell with the
 * selected state and a visible tag image. onClick toggles the tapped channel in selected and
 * redraws. The caller reads the picks through getSelectedChannels.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel grid of the interest page: a tap on a channel selects it, a second tap clears it.
 */
public class InterestChannelAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	/**
	 * The caller's list, kept by reference; after changing it the caller must call
	 * notifyDataSetChanged.
	 */
	private final List<ChannelItemRespEntity> channels;
	/**
	 * Holds picks in tap order, and membership is tested with the entity's equals.
	 */
	private final List<ChannelItemRespEntity> selected = new ArrayList<ChannelItemRespEntity>();

	public InterestChannelAdapter(Context context, List<ChannelItemRespEntity> channels) {
		this.context = context;
		this.channels = channels;
	}

	public List<ChannelItemRespEntity> getSelectedChannels() {
		// Returns the live list, not a copy, so changes the caller makes show in the grid after
		// the next redraw.
		return selected;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public ChannelItemRespEntity getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
			convertView.setOnClickListener(this);
		}
		ChannelItemRespEntity channel = getItem(position);
		// The tag carries the channel to onClick, because one listener serves every recycled cell.
		convertView.setTag(channel);
		((TextView) convertView.findViewById(R.id.text_item)).setText(channel.getAliasname());
		boolean isSelected = selected.contains(channel);
		convertView.setSelected(isSelected);
		convertView.findViewById(R.id.imv_channel_tag).setVisibility(isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		ChannelItemRespEntity channel = (ChannelItemRespEntity) view.getTag();
		// A tap on a selected channel removes it; a tap on any other channel appends it.
		if (!selected.remove(channel)) {
			selected.add(channel);
		}
		notifyDataSetChanged();
	}
}
