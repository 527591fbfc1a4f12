/*
 * Builds the grid of discovery entries from three parallel lists: day icons, night icons and
 * titles. These lists must stay index-aligned. The constructor fills eight entries, then removes
 * the seventh from all three lists when a stored preference is 0. getView picks the day or night
 * icon for each position from the current night mode.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 发现页头适配器
 * 
 */
public class FindCategoryAdapter extends BaseAdapter
{
	private Context				context			= null;
	/**
	 * Same order as titles and nightDrawableIds; index i in one list belongs with index i in the
	 * others.
	 */
	private List<Integer>		drawableIds		= new ArrayList<Integer>();
	private List<Integer>		nightDrawableIds = new ArrayList<Integer>();
	private List<String>		titles			= new ArrayList<String>();

	/**
	 * 构造函数
	 */
	public FindCategoryAdapter(Context context)
	{
		this.context = context;
		// 数据单独保存
		Integer[] drawableIdArray = { R.drawable.ic_find_all_microno, //
				R.drawable.ic_find_need_microno, //
				R.drawable.ic_find_special_article, //
				R.drawable.ic_find_special_wedkly, //
				R.drawable.ic_find_hot_rank, //
				R.drawable.ic_find_random_browser, //
				R.drawable.ic_find_app_recommend, //
				R.drawable.ic_find_ask_apply  };
		
		// 数据单独保存
		Integer[] drawableIdArray_night = { R.drawable.ic_find_all_microno_night, //
				R.drawable.ic_find_need_microno_night, //
				R.drawable.ic_find_special_article_night, //
				R.drawable.ic_find_special_wedkly_night, //
				R.drawable.ic_find_hot_rank_night, //
				R.drawable.ic_find_random_browser_night, //
				R.drawable.ic_find_app_recommend_night, //
				R.drawable.ic_find_ask_apply_night  };

		String[] gridViewStrings = { "微号大全", //
				"必备微号", //
				"文章专题", //
				"微号专辑", //
				"热文榜单", //
				"随便看看", //
				"应用推荐", //
				"申请收录"  };
		

		// The loops keep array order, so array index equals list position before any removal.
		for (Integer drawableId : drawableIdArray)
		{
			this.drawableIds.add(drawableId);
		}

		for (Integer drawableId : drawableIdArray_night)
		{
			nightDrawableIds.add(drawableId);
		}

		titles.addAll(Arrays.asList(gridViewStrings));

		// IS_MENABLE为0时移除“应用推荐”项
		if (0 == PrefsManager.getInstance().getInt("IS_MENABLE", 1))
		{
			// A preference that was never saved defaults to 1 and keeps the entry. The int literal
			// selects remove(int index) rather than remove(Object), even though the lists hold
			// Integers. Removing index 6 from all three lists together keeps them aligned: the
			// count drops from 8 to 7 and the last entry moves from index 7 to 6.
			drawableIds.remove(6);
			nightDrawableIds.remove(6);
			titles.remove(6);
		}
	}

	@Override
	public int getCount()
	{
		// Count comes from titles, so it is 7 or 8 depending on the preference.
		return this.titles.size();
	}

	/**
	 * 取得日间图标资源（用于区分点击的项）
	 */
	public int getIconRes(int position)
	{
		// Returns the day icon even in night mode. Callers can therefore match it against day
		// resource ids to tell which entry was clicked, whatever shift the removal caused.
		return this.drawableIds.get(position);
	}

	@Override
	public Object getItem(int position)
	{
		return this.titles.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflated fresh on every call; convertView is not reused.
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_find_category, null);
		TextView txv = (TextView) itemView.findViewById(R.id.txv_find_category_item);
		txv.setText(titles.get(position));
		
		// -1 is only a placeholder; both branches overwrite it.
		int resId = -1;
		if(NightModeHelper.isNightMode()){
			resId = nightDrawableIds.get(position);
			txv.setTextColor(context.getResources().getColor(R.color.txt_article_item_title_night));
		}else{
			resId = drawableIds.get(position);
			txv.setTextColor(context.getResources().getColor(R.color.txt_article_item_title));
		}
		// Places the icon above the text.
		txv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		return itemView;
	}

	/**
	 * 获取ID
	 * 
	 * @param position
	 * @return
	 */
	public int getDrawableId(int position)
	{
		return this.drawableIds.get(position);
	}
}
