/*
 * Renders grid cells for weekly special entries, each cell being just an image. The cell is half
 * the screen width after 36dp of margins, and its height is 0.6 of that width. A new cell is
 * inflated on each call, and its picture is loaded only when a small picture URL exists.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 微信-微刊
 * 
 */
public class WeeklySpecialAdapter extends BaseListAdapter<WeeklySpecialItemRespEntity>
{
	private int itemWidth=0;
	public WeeklySpecialAdapter(Context context)
	{
		super(context);  
		int width=context.getResources().getDisplayMetrics().widthPixels-(int)(36*context.getResources().getDisplayMetrics().density);
		itemWidth=width/2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{ 
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_special_weekly,null);
		
		try
		{
			// The inflated layout's root view is itself the image view, so it is cast directly. A
			// different root type would throw ClassCastException, which is caught and logged.
			ListArticleImageView wsiv=(ListArticleImageView)itemView; 
			WeeklySpecialItemRespEntity itemResp=getItem(position);
			itemView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, (int)(itemWidth*0.6f)));
			
			String imgUrl=itemResp.getSmallpic();
			if(ObjectUtils.isNotEmpty(imgUrl)){
			    Picasso.with(getContext()).load(imgUrl).into(wsiv);
			}
		} catch (Exception ex)
		{
			ErrorLogger.log(ex.toString());
		}
		return itemView;
	}
}
