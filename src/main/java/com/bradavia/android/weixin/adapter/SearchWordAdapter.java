/*
 * Lists search words as single text rows, recycling each row through a static holder on its tag.
 * Day or night colors and backgrounds are applied on every bind. It also implements Filterable by
 * handing out one lazily created SearchWordFilter, whose result-to-string conversion uses the
 * result object's toString.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.SearchWordItemResEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

public class SearchWordAdapter extends
		BaseListAdapter<SearchWordItemResEntity> implements Filterable
{
	private SearchWordFilter		filter;

	static class SearchWordViewHolder
	{
		TextView	wordView;
	}

	public SearchWordAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SearchWordViewHolder holder;

		if (ObjectUtils.isNull(convertView))
		{
			// Inflating against the parent without attaching it gives the row the parent's layout
			// params.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_find_search_word, parent, false);

			holder = new SearchWordViewHolder();
			holder.wordView = (TextView) convertView
					.findViewById(R.id.txv_find_search_word);

			convertView.setTag(holder);
		} else
		{
			holder = (SearchWordViewHolder) convertView.getTag();
		}
		if(NightModeHelper.isNightMode())
		{
			holder.wordView.setTextColor(getContext().getResources().getColor(
					R.color.txt_article_item_title_night));
			holder.wordView.setBackgroundResource(R.drawable.bg_dark_gray);
		}else
		{
			holder.wordView.setTextColor(getContext().getResources().getColor(
					R.color.txt_article_item_title));
			holder.wordView.setBackgroundResource(R.drawable.bg_white_gray);
		}
		
		try
		{
			// A failure while reading the entry, such as a null item, is logged and the row keeps
			// its earlier text.
			SearchWordItemResEntity entity = getItem(position);
			holder.wordView.setText(entity.getWord());
		} catch (Exception exception)
		{
			ErrorLogger.log(exception.toString());
		}
		return convertView;
	}

	@Override
	public Filter getFilter()
	{
		// The filter is created on first request, and the same instance is returned afterwards.
		if (filter == null)
		{
			filter = new SearchWordFilter();
		}
		return filter;
	}

	class SearchWordFilter extends Filter
	{

		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			return null;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results)
		{
		}

		/**
		 * Uses the result's toString as the text for a chosen result.
		 */
		@Override
		public CharSequence convertResultToString(Object resultValue)
		{

			return resultValue.toString();
		}
	}
}
