/*
 * Builds its list once, at construction, from the city cache's hot cities as channel entries, plus
 * a final select-city entry. The list is not refreshed afterwards.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot cities of the channel manager as city channels (type 2), and last a cell without id that
 * opens the city list.
 */
public class ChannelHotCityAdapter extends BaseAdapter {

	private final Context context;
	private final List<ChannelItemRespEntity> channels = new ArrayList<ChannelItemRespEntity>();

	public ChannelHotCityAdapter(Context context) {
		this.context = context;
		for (CityItemRespEntity city : CityCache.getInstance().getHotCities()) {
			// The city code becomes the channel id as a string, and the city name fills both name
			// and alias.
			channels.add(new ChannelItemRespEntity.Builder().setId(String.valueOf(city.getCode())).setName(city.getName())
					.setAliasname(city.getName()).setType(2).getChannelItemRespEntity());
		}
		// Only the alias is set, so this entry has no id or type. It always sits at getCount() -
		// 1, which is position 0 when there are no hot cities.
		channels.add(new ChannelItemRespEntity.Builder().setAliasname(context.getString(R.string.title_select_city)).getChannelItemRespEntity());
	}

	public ChannelItemRespEntity getChannel(int position) {
		return channels.get(position);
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
			// Only the alias text is bound.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_item)).setText(getChannel(position).getAliasname());
		return convertView;
	}
}
