/*
 * Shows account search results as rows with an icon and an alias, coloring every match of the
 * current keyword in the alias. setKeyword stores the keyword and asks the list to redraw, so
 * getView reads it on each bind. Rows are recycled through a holder on the view tag, and day or
 * night colors are applied on every bind.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchMicrnoAdapter extends BaseListAdapter<MicrnoItemResEntity>
{

	private LayoutInflater		inflater;
	/**
	 * Treated as a regular expression; a null or empty value means no highlighting.
	 */
	private String keyword;
	private Context context;

	class SearchMicrnoViewHolder
	{
		RelativeLayout	container;
		CircleImageView	iconView;
		TextView		titleView;
	}

	public SearchMicrnoAdapter(Context context)
	{
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SearchMicrnoViewHolder holder;

		if (ObjectUtils.isNull(convertView))
		{
			holder = new SearchMicrnoViewHolder();
			convertView = inflater.inflate(R.layout.item_find_microno_search,
					null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rel_find_search_item);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txv_find_search_title);
			holder.iconView = (CircleImageView) convertView
					.findViewById(R.id.imv_find_search_icon);

			convertView.setTag(holder);
		} else
		{
			holder = (SearchMicrnoViewHolder) convertView.getTag();
		}

		MicrnoItemResEntity item = getItem(position);
		
		if(ObjectUtils.isEmpty(keyword))
		{
			holder.titleView.setText(item.getWxalias());
		}else
		{
			// highlight every match of the keyword in the title
			SpannableString key = new SpannableString(item.getWxalias());
			try
			{
				// The keyword is compiled as a pattern, so characters such as ( or * act as regex
				// syntax. An invalid pattern is logged and the alias is shown without color. For
				// keyword "ab" and alias "xabyab", the spans cover 1 to 3 and 4 to 6.
				Pattern p = Pattern.compile(keyword);
				Matcher matcher = p.matcher(key);
			    while(matcher.find())
			    {
			        int start = matcher.start();
			        int end = matcher.end();
			        key.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(
							R.color.text_blue_light)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			    }
			} catch (PatternSyntaxException pse)
			{
				ErrorLogger.log(pse.toString());
			}
			holder.titleView.setText(key);
		}
		// Clearing the icon when there is no URL, or loading is off, stops a recycled row from
		// showing the previous result's logo.
		if (ObjectUtils.isNotEmpty(item.getLogourl()) && ImageLoadSettings.isImageLoadEnabled())
		{
			Picasso.with(context).load(item.getLogourl()).into(holder.iconView);
		} else
		{
			holder.iconView.setImageDrawable(null);
		}

		if (NightModeHelper.isNightMode())
		{
			holder.container.setBackgroundResource(R.drawable.bg_dark_gray);
			holder.titleView.setTextColor(getContext().getResources().getColor(
					R.color.txt_article_item_title_night));
		} else
		{
			holder.container.setBackgroundResource(R.drawable.bg_white_gray);
			holder.titleView.setTextColor(getContext().getResources().getColor(
					R.color.txt_article_item_title));
		}
		return convertView;
	}
	
	/**
	 * Stores the new keyword and calls notifyDataSetChanged so that visible rows are rebound with
	 * the new highlighting.
	 */
	public void setKeyword(String word)
	{
		keyword = word;
		this.notifyDataSetChanged();
	}
}
