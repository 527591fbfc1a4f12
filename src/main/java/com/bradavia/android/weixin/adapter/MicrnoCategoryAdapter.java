/*
 * Shows account categories as square grid cells, three per row, each with an icon and a name. The
 * cell side is computed once in the constructor from the screen width. getView reuses cells
 * through a view holder and resets the background on every bind, so recycled cells follow the
 * current night mode.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.MicrnoCategroyItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 
 * 微号分类列表适配器
 * 
 */
public class MicrnoCategoryAdapter extends BaseListAdapter<MicrnoCategroyItemResEntity>
{

	/**
	 * Same context the superclass keeps, held here as well for the Picasso call.
	 */
	private Context context = null;
	private int itemSize = 0;
	private LayoutInflater inflater = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MicrnoCategoryAdapter(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Subtracts 8 dp for each of three columns and divides by three: at 1080 px wide and
		// density 3.0 the side is (1080 - 72) / 3 = 336 px.
		itemSize = (int) ((context.getResources().getDisplayMetrics().widthPixels - 8 * (context.getResources()
				.getDisplayMetrics().density) * 3) / 3);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MicrnoViewHolder holder = null;
		if (ObjectUtils.isEmpty(convertView))
		{
			holder = new MicrnoViewHolder();
			convertView = inflater.inflate(R.layout.item_find_microno_categroy, parent, false);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.rel_microno_categroy);
			holder.icon = (ImageView) convertView.findViewById(R.id.imv_microno_categroy_icon);
			holder.title = (TextView) convertView.findViewById(R.id.txv_microno_categroy_title);
			// Set only when the cell is created; recycled cells already carry the square size.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			convertView.setTag(holder);
		}
		else
		{
			holder = (MicrnoViewHolder) convertView.getTag();
		}
		// Runs on every bind, not only on creation, so a recycled cell picks up a night-mode
		// change.
		if(NightModeHelper.isNightMode()){
			holder.layout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_dark_gray));
		}else{
			holder.layout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_gray));
		}
		MicrnoCategroyItemResEntity entity = this.getItem(position);
		holder.title.setText(entity.getName());
		/** 加载图片 */
		if (ObjectUtils.isNotEmpty(entity.getIcon()))
		{
			// The icon loads only when the entity has one and image loading is enabled.
			if (ImageLoadSettings.isImageLoadEnabled())
			{
				com.squareup.picasso.Picasso.with(context).load(entity.getIcon()).into(holder.icon);
			}
		}
		return convertView;
	}

	class MicrnoViewHolder
	{
		RelativeLayout layout;
		ImageView icon;
		TextView title;
	}
}
