/*
 * Drives an expandable list in which each group is a title and its single child is a non-scrolling
 * grid of account entries. The group titles are used as keys into childrenMap to find each group's
 * entries, so every title must have a list there. getChildView builds a new NecessaryChildAdapter
 * for the grid on each call and pairs it with a NecessaryChildClickListener over the same list.
 * This way grid positions index the same entries for drawing and for clicks. Every view reapplies
 * its day or night background on each bind.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.bradavia.android.weixin.widget.UnScrollGridView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;
import java.util.Map;

public class MicrnoExpandableAdapter extends BaseExpandableListAdapter
{
	/**
	 * Holds the entries of each group, keyed by the group's title string; the constructor stores
	 * the given map and title list as they are.
	 */
	private Map<String, List<MicrnoItemResEntity>>	childrenMap;
	private List<String>								groupTitles;
	/**
	 * Package-visible so that NecessaryChildClickListener can open pages from this context.
	 */
	Context												context;
	private LayoutInflater								inflater;

	class NecessaryGroupViewHolder
	{
		TextView	titleView;

		LinearLayout	container;

		View dividerView;
	}

	class NecessaryGridViewHolder
	{
		UnScrollGridView	gridView;

		LinearLayout	container;
	}

	class NecessaryChildViewHolder
	{
		CircleImageView	iconView;
		TextView		titleView;
		RelativeLayout		container;
	}

	public MicrnoExpandableAdapter(Context context,
			List<String> groupTitles,
			Map<String, List<MicrnoItemResEntity>> children)
	{
		this.context = context;
		this.childrenMap = children;
		this.groupTitles = groupTitles;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Returns the whole entry list of the group whatever childPosition is, since each group
		// has exactly one child.
		return childrenMap.get(groupTitles.get(groupPosition));
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		NecessaryGridViewHolder necessaryGridViewHolder;
		// A null convertView means a new grid row is inflated and its holder kept as the tag; a
		// recycled row reuses that holder.
		if (ObjectUtils.isNull(convertView))
		{
			necessaryGridViewHolder = new NecessaryGridViewHolder();
			convertView = inflater.inflate(
					R.layout.frg_find_microno_need_gridview, null);
			necessaryGridViewHolder.gridView = (UnScrollGridView) convertView
					.findViewById(R.id.gv_microno_necessary);
			necessaryGridViewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.lin_microno_necessary);
			convertView.setTag(necessaryGridViewHolder);
		} else
		{
			necessaryGridViewHolder = (NecessaryGridViewHolder) convertView
					.getTag();
		}
		if(NightModeHelper.isNightMode()){
			necessaryGridViewHolder.container.setBackgroundResource(R.drawable.bg_dark_gray);
		}else{
			necessaryGridViewHolder.container.setBackgroundResource(R.drawable.bg_white_gray);
		}
		List<MicrnoItemResEntity> childs = childrenMap.get(groupTitles.get(groupPosition));
		
		// A fresh adapter and listener are attached on each bind, so a recycled grid row shows,
		// and routes clicks for, the group now at this position.
		NecessaryChildAdapter adapter = new NecessaryChildAdapter(context, childs);
		necessaryGridViewHolder.gridView.setAdapter(adapter);
		necessaryGridViewHolder.gridView.setOnItemClickListener(new NecessaryChildClickListener(this,
				childs));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// each group holds a single grid with all of its items
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		NecessaryGroupViewHolder necessaryGroupViewHolder;
		if (ObjectUtils.isNull(convertView))
		{
			necessaryGroupViewHolder = new NecessaryGroupViewHolder();
			convertView = inflater.inflate(
					R.layout.item_find_microno_need_parent, null);
			necessaryGroupViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.txt_find_microno_necessary_parent);
			necessaryGroupViewHolder.container=(LinearLayout) convertView.findViewById(R.id.lin_find_microno_necessary_parent);
			necessaryGroupViewHolder.dividerView=convertView.findViewById(R.id.view_horizontal_line);
			convertView.setTag(necessaryGroupViewHolder);
		} else
		{
			necessaryGroupViewHolder = (NecessaryGroupViewHolder) convertView
					.getTag();
		}
		necessaryGroupViewHolder.titleView.setText(groupTitles.get(groupPosition));
		// Group headers use a different night background from the grid rows, and the divider
		// switches between a dark and a light image.
		if(NightModeHelper.isNightMode()){
			necessaryGroupViewHolder.container.setBackgroundResource(R.drawable.bg_gray_night);
			necessaryGroupViewHolder.dividerView.setBackgroundResource(R.drawable.ic_divider_dark);
		}else{
			necessaryGroupViewHolder.container.setBackgroundResource(R.drawable.bg_white_gray);
			necessaryGroupViewHolder.dividerView.setBackgroundResource(R.drawable.ic_divider_light);
		}
		return convertView;
	}

	/**
	 * Adapter for the grid inside one group, drawing an icon and alias for each entry of the list
	 * it was given. getItem and getItemId both return the position, not the entry.
	 */
	class NecessaryChildAdapter extends BaseAdapter
	{
		private Context	context;
		private LayoutInflater	inflater;
		private List<MicrnoItemResEntity> items;

		NecessaryChildAdapter(Context context, List<MicrnoItemResEntity> items)
		{
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			NecessaryChildViewHolder necessaryChildViewHolder;
			if (ObjectUtils.isNull(convertView))
			{
				necessaryChildViewHolder = new NecessaryChildViewHolder();
				convertView = inflater.inflate(
						R.layout.item_find_microno_need_child, null);
				necessaryChildViewHolder.container = (RelativeLayout) convertView
						.findViewById(R.id.rel_microno_necessary_child);
				necessaryChildViewHolder.titleView = (TextView) convertView
						.findViewById(R.id.txv_microno_necessary_title);
				necessaryChildViewHolder.iconView = (CircleImageView) convertView
						.findViewById(R.id.imv_microno_necessary_icon);
				convertView.setTag(necessaryChildViewHolder);
			} else
			{
				necessaryChildViewHolder = (NecessaryChildViewHolder) convertView
						.getTag();
			}
			MicrnoItemResEntity entity=items.get(position);
			necessaryChildViewHolder.titleView.setText(entity.getWxalias());
			// The icon is loaded only when a logo URL exists and image loading is on. Otherwise it
			// is cleared so that a recycled cell does not keep an earlier logo.
			if (
					ObjectUtils.isNotEmpty(entity.getLogourl()) &&  ImageLoadSettings.isImageLoadEnabled()
				)
			{
				Picasso.with(context).load(entity.getLogourl())
						.into(necessaryChildViewHolder.iconView);
			}
			else{
				necessaryChildViewHolder.iconView.setImageDrawable(null);
			}
			if(NightModeHelper.isNightMode()){
				necessaryChildViewHolder.container.setBackgroundResource(R.drawable.bg_dark_gray);
			}else{
				necessaryChildViewHolder.container.setBackgroundResource(R.drawable.bg_white_gray);
			}
			return convertView;
		}
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are plain positions, which shift when the data changes, so they are reported as not
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Children are reported as selectable so that the list lets them be clicked.
		return true;
	}
}
