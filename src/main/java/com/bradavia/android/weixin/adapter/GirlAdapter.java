/*
 * Binds image items into a staggered grid. Every cell is half the screen wide, and its height
 * keeps the image's aspect ratio taken from a "width*height" size string. Images load through
 * Picasso and clicks go to GirlItemClickListener. That listener records the clicked position in
 * selectedPosition, which callers read back through getSelectedPosition.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.GirlSubCategoryItemRespEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.bradavia.android.weixin.widget.pinterest.view.PinterestListView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 妹子（Staggered）
 * 
 */
public class GirlAdapter extends BaseListAdapter<GirlSubCategoryItemRespEntity>
{

	public GirlAdapter(Context context)
	{
		super(context);
		// Half the screen width in pixels, computed once here and not recomputed afterwards.
		itemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
	}

	/**
	 * Package-private so GirlItemClickListener can write it directly.
	 */
	int	selectedPosition	= 0;
	private int itemWidth = 0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		GirlViewHolder holder = null;
		// Holder pattern: the ImageView lookup runs once per new view and is kept in the view's
		// tag.
		if (ObjectUtils.isEmpty(convertView))
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_girl_staggered, parent, false);
			holder = new GirlViewHolder();
			holder.imageView = (ListArticleImageView)convertView.findViewById(R.id.imv_beautiful_girl_staggered);
			convertView.setTag(holder);			
		}
		else
		{
			holder = (GirlViewHolder) convertView.getTag();
		}
		
		try
		{
			final GirlSubCategoryItemRespEntity itemRespEntity = getItem(position);			
			
			// Split on a literal asterisk; the first part is the width and the second the height.
			String sizeInfos [] = itemRespEntity.getMinpicsize().split("\\*");
			
			if (ObjectUtils.isNotNull(sizeInfos) && 2 == sizeInfos.length)
			{
				int width = itemWidth;
				// Integer math scales the height to the fixed width: with itemWidth 540 and size
				// "300*400", height is 540*400/300 = 720.
				int height = width * Integer.parseInt(sizeInfos[1]) / Integer.parseInt(sizeInfos[0]);				
				holder.imageView.setLayoutParams(new PinterestListView.LayoutParams(width, (int) height));
			}
			
			if (ObjectUtils.isNotEmpty(itemRespEntity.getMinpic()))
			{
				com.squareup.picasso.Picasso.with(getContext()).load(itemRespEntity.getMinpic()).into(holder.imageView);
			}
			
			holder.imageView.setOnClickListener(new GirlItemClickListener(this, itemRespEntity, position));
		}
		catch (Exception e)
		{
			// A failure here, such as a null entity, a non-numeric size part or a zero width part,
			// is logged and the view is returned as it was.
			ErrorLogger.log(e.toString());
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition()
	{
		return this.selectedPosition;
	}

	static class GirlViewHolder
	{
		ListArticleImageView imageView;
	}
}
