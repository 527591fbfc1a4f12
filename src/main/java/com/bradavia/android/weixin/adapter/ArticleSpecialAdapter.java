/*
 * Renders grid cells for a list of special-article entries, each a half-width tile with an image
 * and a title. The constructor fixes the cell width once from the screen size. getView inflates a
 * new cell on each call, sizes it to that width with a 0.6 height ratio, and fills in the title.
 * It starts an image load only when a small picture URL is present, and colors the title white or
 * in the night color.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 发现-文媛
 * 
 */
public class ArticleSpecialAdapter extends
		BaseListAdapter<ArticleSpecialItemRespEntity>
{
	/**
	 * Cell width in pixels is half of the screen width after 36dp of margins. For example, 1080px
	 * at density 3 gives (1080 - 108) / 2 = 486.
	 */
	private int itemWidth = 0;

	public ArticleSpecialAdapter(Context context)
	{
		super(context);

		int width = context.getResources().getDisplayMetrics().widthPixels
				- (int) (36 * context.getResources().getDisplayMetrics().density);
		itemWidth = width / 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.item_find_article_special, null);

		try
		{
			ListArticleImageView articleImageView = (ListArticleImageView) itemView.findViewById(R.id.imv_find_article_special_title);
			TextView titleView=(TextView) itemView.findViewById(R.id.txv_find_article_special_title);
			ArticleSpecialItemRespEntity articleSpecialItemRespEntity=getItem(position);
			titleView.setText(articleSpecialItemRespEntity.getTitle());
			
			// The cell was inflated without a parent, so it has no layout params of its own. A
			// width of 486 gives a height of (int) 291.6 = 291.
			itemView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
					(int) (itemWidth * 0.6f)));

			String imgUrl = articleSpecialItemRespEntity.getSmallpic();
			if (ObjectUtils.isNotEmpty(imgUrl))
			{
				Picasso.with(getContext()).load(imgUrl).into(articleImageView);
			}
			if(NightModeHelper.isNightMode())
			{
				titleView.setTextColor(getContext().getResources().getColor(R.color.text_title_bar_night));
			}else
			{
				titleView.setTextColor(getContext().getResources().getColor(android.R.color.white));
			}
			
		} catch (Exception ex)
		{
			// Any failure while binding is logged, and the partly filled cell is still returned.
			ErrorLogger.log(ex.toString());
		}
		return itemView;
	}
}
