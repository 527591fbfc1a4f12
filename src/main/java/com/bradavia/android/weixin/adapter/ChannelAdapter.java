/*
 * Shows channel names as plain text rows. The channel list is the caller's own list object, kept
 * by reference, so its size and contents are read on each getCount and getView. Each row is a new
 * TextView whose colors and background follow the current night-mode setting.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * 
 * 频道适配器
 * 
 */
public class ChannelAdapter extends BaseAdapter
{

	private Context						context	= null;
	private List<ChannelItemRespEntity>	entities;
	
	public ChannelAdapter(Context context, List<ChannelItemRespEntity> entities)
	{
		this.context = context;
		// Not copied: later edits by the caller show up here once the view is notified.
		this.entities = entities;
	}

	@Override
	public int getCount()
	{
		return this.entities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getEntity(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 获取对象
	 * 
	 * @param position
	 * @return
	 */
	public ChannelItemRespEntity getEntity(int position)
	{

		ChannelItemRespEntity entity = null;

		try
		{
			// Returning inside the try means the null entity variable is returned only when the
			// catch block runs.
			return this.entities.get(position);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			ErrorLogger.log(e.toString());
		}

		return entity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh view is built on every call and convertView is not reused.
		TextView txvChannel = new TextView(this.context);

		// Sizes are in dp scaled by density: at density 2.0 the row is at least 80 px tall with 8
		// px of left padding.
		txvChannel.setMinimumHeight((int) (40 * this.context.getResources().getDisplayMetrics().density));
		txvChannel.setPadding((int) (4 * this.context.getResources().getDisplayMetrics().density), 0, 0, 0);
		txvChannel.setGravity(Gravity.CENTER_VERTICAL);

		ChannelItemRespEntity entity = getEntity(position);

		// A null entity leaves the row blank but still styled.
		if (ObjectUtils.isNotNull(entity))
		{
			txvChannel.setText(entity.getName());
		}

		if (!NightModeHelper.isNightMode())
		{
			txvChannel.setTextColor(this.context.getResources().getColor(R.color.text_black_gray));
			txvChannel.setBackgroundResource(R.drawable.edittext_input_bg);
		}
		else
		{
			txvChannel.setTextColor(this.context.getResources().getColor(R.color.text_black_light));
			txvChannel.setBackgroundResource(R.drawable.edittext_input_bg_night);
		}

		return txvChannel;
	}
}
