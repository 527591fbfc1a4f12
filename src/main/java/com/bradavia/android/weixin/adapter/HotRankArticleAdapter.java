/*
 * Renders a ranked list of articles as numbered rows, taking each title from the article's info
 * object. The first three ranks get a red number, while the remaining numbers and all titles
 * follow night mode. An error while filling a row is logged and the row is returned anyway.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;

public class HotRankArticleAdapter extends BaseListAdapter<ArticleItemContaierRespEntity> {

	public HotRankArticleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.item_find_hot_rank_article, null);
		try {
			TextView indexView = (TextView) v.findViewById(R.id.txv_hot_rank_article_index);
			TextView titleView = (TextView) v.findViewById(R.id.txv_hot_rank_article_title);
			ArticleItemContaierRespEntity item = getItem(position);
			// Positions 0 to 2, shown as "1." to "3.", stay red in both modes; from position 3
			// onward the color depends on night mode.
			if (position >= 3) {
				if (NightModeHelper.isNightMode()) {
					indexView.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
				} else {
					indexView.setTextColor(getContext().getResources().getColor(R.color.text_black_gray));
				}
			} else {
				indexView.setTextColor(getContext().getResources().getColor(R.color.text_red));
			}
			// Position 0 becomes "1." and position 9 becomes "10.".
			indexView.setText((position + 1) + ".");
			titleView.setText(item.getArticleinfo().getTitle());
			if (NightModeHelper.isNightMode()) {
				titleView.setTextColor(getContext().getResources().getColorStateList(R.color.txt_article_item_title_night));
			} else {
				titleView.setTextColor(getContext().getResources().getColorStateList(R.color.txt_article_item_title));
			}
		} catch (Exception e) {
			ErrorLogger.error(e.toString());
		}

		return v;
	}

}
