/*
 * Shows the hot cities as a grid of text cells, one per city name, using the list object that
 * CityCache returned when the adapter was built; every getCount and getView reads that same
 * object.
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
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;

import java.util.List;

/**
 * Grid of the hot cities that the city cache holds.
 */
public class HotCityGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<CityItemRespEntity> cities;

	public HotCityGridAdapter(Context context) {
		this.context = context;
		// getCount calls size on this list directly, so the cache must return a non-null list.
		this.cities = CityCache.getInstance().getHotCities();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public CityItemRespEntity getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell is only rebound, never inflated again; the name is set on every
			// call.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_item)).setText(getItem(position).getName());
		return convertView;
	}
}
