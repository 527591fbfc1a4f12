/*
 * Supplies one fragment page per channel. The channel list is copied from ChannelCache at
 * construction and again on every notifyDataSetChanged. getItem builds each page by instantiating
 * the fragment class named by the channel, passes its id under a key chosen by channel type, and
 * records an analytics event. Because getItemPosition always reports POSITION_NONE, a refresh
 * discards and recreates all pages from the freshly copied list.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.log.ErrorLogger;

import java.util.ArrayList;

/**
 * 
 * 频道页签项适配器
 * 
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter
{
	private Context context = null;
	private ArrayList<ChannelItemRespEntity> entities = new ArrayList<ChannelItemRespEntity>();

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param fragment
	 */
	public ChannelPagerAdapter(Context context, Fragment fragment)
	{
		// Uses the host fragment's child manager so the pages live nested inside that fragment.
		super(fragment.getChildFragmentManager());
		this.context = context;
		entities.addAll(ChannelCache.getInstance().getChannels());
	}

	/**
	 * 实例化Item项
	 * 
	 * @param position
	 *            子项位置
	 */
	@Override
	public Fragment getItem(int position)
	{
		// The fragment class name comes from the channel data and must name a Fragment subclass
		// that can be instantiated through the context.
		ChannelItemRespEntity entity = entities.get(position);
		String fragmentName = entity.getFragmentname();
		Bundle args = new Bundle();
		// Type 4 marks a video channel and passes the id as a channel id. Type 2 passes the id as
		// a city code. Any other type passes the id as a plain channel id.
		if (4 == entity.getType())
		{
			args.putBoolean("KEY_CHANNEL_IS_VEDIO", true);
			args.putString("KEY_CHANNEL_ID", entity.getId());
		}
		else if (2 == entity.getType())
		{
			args.putString("KEY_CHANNEL_CITY_CODE", entity.getId());
		}
		else
		{
			args.putString("KEY_CHANNEL_ID", entity.getId());
		}
		args.putString("KEY_CHANNEL_NAME", entity.getAliasname());
		// Fires each time the pager creates this page, not only on first display.
		EventTracker.onEvent("首页", String.format(context.getString(R.string.event_name_index_channelname), entity.getName()));
		return Fragment.instantiate(context, fragmentName, args);
	}

	/**
	 * 获取页面标题
	 */
	@Override
	public CharSequence getPageTitle(int position)
	{
		return entities.get(position).getAliasname();
	}

	/**
	 * 获取页面数
	 */
	@Override
	public int getCount()
	{
		return entities.size();
	}

	/**
	 * 始终返回POSITION_NONE，刷新时页面将被重新创建
	 */
	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(View container)
	{
		try
		{
			// Exceptions from the superclass are logged and swallowed here rather than propagated
			// to the pager.
			super.finishUpdate(container);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e.toString());
		}
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		try
		{
			super.finishUpdate(container);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e.toString());
		}
	}

	@Override
	public void notifyDataSetChanged()
	{
		// The list is refilled before the superclass call, so getCount and getItem already reflect
		// the cache when the pager queries them.
		entities.clear();
		entities.addAll(ChannelCache.getInstance().getChannels());
		super.notifyDataSetChanged();
	}
}
