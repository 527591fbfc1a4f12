/*
 * Displays strings as single-line text rows styled for day or night mode. Items come from
 * BaseListAdapter's list, and each row is built new on every getView call.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;

/**
 * 
 * String列表适配器
 *
 */
public class StringListAdapter extends BaseListAdapter<String>
{
	private Context context = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public StringListAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored, so each call creates a new TextView.
		TextView txvTitle = new TextView(context);

		// 40 dp minimum height and 4 dp left padding, scaled by density: at density 3.0 that is
		// 120 px and 12 px.
		txvTitle.setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
		txvTitle.setPadding((int) (4 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
		txvTitle.setGravity(Gravity.CENTER_VERTICAL);

		txvTitle.setText(getItem(position));
		txvTitle.setSingleLine();// 默认仅仅只有一行

		// Colors and background are chosen on each call, so rows follow night mode whenever the
		// list is redrawn.
		if (!NightModeHelper.isNightMode())
		{
			txvTitle.setTextColor(context.getResources().getColor(R.color.text_black_gray));
			txvTitle.setBackgroundResource(R.drawable.edittext_input_bg);
		}
		else
		{
			txvTitle.setTextColor(context.getResources().getColor(R.color.text_black_light));
			txvTitle.setBackgroundResource(R.drawable.edittext_input_bg_night);
		}

		return txvTitle;
	}
}
