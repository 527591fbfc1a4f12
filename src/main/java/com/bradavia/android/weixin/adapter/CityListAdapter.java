/*
 * Shows one flat list of cities. Positions listed in sectionPositions are letter header rows,
 * drawn with the row's first letter and not clickable; every other row shows the city name. As a
 * scroll listener it passes the first visible position to a PinnedHeaderListView. getSectionType
 * and updatePinnedHeader answer per position, using findSectionPosition to locate the header for a
 * row's letter and getNextSectionPosition to find where that section ends. Both lists are held as
 * the caller gave them, so they must stay aligned with each other.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.ui.frg.CitySelectFragment;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderAdapter;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderListView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Locale;

/** 城市列表适配器 */
public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Filterable, PinnedHeaderAdapter {
	private CitySelectFragment fragment;
	private Context context;
	
	/**
	 * Scratch values written by getSectionType and updatePinnedHeader on each call: the last
	 * section start that was looked up and the header that follows it.
	 */
	private int currentSection = 0;
	private int currentSectionEnd = 0;
	
	/**
	 * TYPE_ITEM and TYPE_SECTION are the list's view types, which is why getViewTypeCount is 2.
	 * Only getSectionType returns TYPE_SECTION_LAST, for the pinned header.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SECTION = 1;
	private static final int TYPE_SECTION_LAST = 2;
	private ArrayList<CityItemRespEntity> cities;
	private ArrayList<Integer> sectionPositions;
	
	@Override
	public Object getItem(int position) {
		return this.getCityAt(position);
	}
	
	public CityListAdapter(Context context, ArrayList<CityItemRespEntity> cities, ArrayList<Integer> sectionPositions, CitySelectFragment fragment) {
		super();
		this.context = context;
		this.cities = cities;
		this.sectionPositions = sectionPositions;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	@Override
	public boolean isEnabled(int position) {
		// A position listed in sectionPositions is a header row, so it can't be clicked or
		// selected.
		return !sectionPositions.contains(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return sectionPositions.contains(position) ? TYPE_SECTION : TYPE_ITEM;
	}

	public CityItemRespEntity getCityAt(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the entity's hashCode, so equal entities get the same id.
		return cities.get(position).hashCode();
	}

	/** 构造key视图 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row rather than reusing convertView. Any exception is
		// logged, and whatever convertView holds at that point is returned.
		try {
			int type = this.getItemViewType(position);
			switch (type) {
				case TYPE_ITEM :
					convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
					TextView name = (TextView) convertView.findViewById(R.id.txv_city);
					name.setText(cities.get(position).getName());
					break;
				case TYPE_SECTION :
					convertView = LayoutInflater.from(context).inflate(R.layout.item_city_selection, null);
					TextView sectionView = (TextView) convertView.findViewById(R.id.txv_city_selection);
					sectionView.setText(cities.get(position).getFirstletter());
					break;
				default :
					break;
			}
		} catch (Exception e) {
			ErrorLogger.logError(e.toString());
		}
		return convertView;
	}

	@Override
	public int getSectionType(int dataPosition) {
		// Header rows, a negative position and an empty list all count as plain items.
		if (this.getCount() == 0 || dataPosition < 0 || this.sectionPositions.indexOf(dataPosition) != -1) {
			return TYPE_ITEM;
		}
		currentSection = findSectionPosition(dataPosition);
		currentSectionEnd = getNextSectionPosition(currentSection);
		// Example: with sectionPositions [0, 5, 9], position 4 finds its header 0 and the next
		// header 5, and since 4 == 5 - 1 it gives TYPE_SECTION_LAST; position 3 gives
		// TYPE_SECTION. In the last section the "next" header is the section itself, so no row
		// there is reported as last.
		if (currentSectionEnd != -1 && dataPosition == currentSectionEnd - 1) {
			return TYPE_SECTION_LAST;
		}
		return TYPE_SECTION;
	}

	// 寻找与该位置首字母相同的第一个位置
	public int findSectionPosition(int dataPosition) {
		// Only the first character of the row's firstletter is used, upper-cased in the default
		// locale. It is then matched exactly against each row's firstletter from the top, so a row
		// with "b" matches the first row whose firstletter is "B". Returns -1 when nothing
		// matches.
		String preLetter = cities.get(dataPosition).getFirstletter().substring(0, 1).toUpperCase(Locale.getDefault());
		for (int i = 0; i < cities.size(); i++) {
			if (preLetter.equals(cities.get(i).getFirstletter())) {
				return i;
			}
		}
		return -1;
	}

	public int getNextSectionPosition(int fromPosition) {
		// For the last header the same position comes back instead of a following one: with [0, 5,
		// 9], 0 gives 5 and 9 gives 9.
		int index = this.sectionPositions.indexOf(fromPosition);
		if ((((index + 1) < sectionPositions.size()))) {
			return sectionPositions.get(index + 1);
		}
		return sectionPositions.get(index);
	}

	@Override
	public void updatePinnedHeader(View convertView, int firstVisibleItemPosition) {
		TextView header = (TextView) convertView;
		// The pinned header shows the letter of the section holding the first visible row.
		currentSection = findSectionPosition(firstVisibleItemPosition);
		header.setText(cities.get(currentSection).getFirstletter());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView receives the first visible position; other list views scroll
		// without header updates.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public Filter getFilter() {
		// CityFilter is an inner class of the fragment, so it needs that fragment instance;
		// without a fragment there is no filter.
		return ObjectUtils.isNotNull(fragment) ? fragment.new CityFilter() : null;
	}
	/** 分组标题Header */
	public static class SectionHeaderHolder {
		public TextView titleView;
	}
}
