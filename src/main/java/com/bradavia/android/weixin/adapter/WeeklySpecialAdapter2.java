/*
 * Renders weekly-special cards in a list, each with a title, an optional description, a formatted
 * publish date and a wide cover image, colored for day or night mode. Row views are recycled
 * through a ViewHolder stored in each row's tag, so child lookups happen once per row view and
 * every bind must reset each field. The cover size is fixed at construction from the screen width.
 * An error while binding is logged and the row is returned as it stands.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

public class WeeklySpecialAdapter2 extends BaseListAdapter<WeeklySpecialItemRespEntity> {

	private int					screenWidth;
	private int					cardHeight;
	private Context				context;

	public WeeklySpecialAdapter2(Context context) {
		super(context);
		this.context = context;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The cover is one third of the screen width tall, e.g. a 1080 px wide screen gives a 1080
		// × 360 image.
		this.cardHeight = screenWidth / 3;
	}

	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout		container;
		CardView			cardView;
		TextView			titleText;
		TextView			timeText;
		TextView			descText;
		ImageView			iconImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated and has its cover sized; a recycled row already carries its
		// holder and layout params.
		if (ObjectUtils.isNull(convertView)) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_weekly_special, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.lin_weekly_special_item);
			holder.cardView = (CardView) convertView.findViewById(R.id.crv_weekly_special);
			holder.titleText = (TextView) convertView.findViewById(R.id.txt_weekly_special_title);
			holder.descText = (TextView) convertView.findViewById(R.id.txt_weekly_special_desc);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.txt_weekly_special_icon);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_weekly_special_time);
			holder.iconImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, cardHeight));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			WeeklySpecialItemRespEntity item = getItem(position);
			holder.titleText.setText(item.getTitle());
			// Both branches set visibility, so a recycled row that hid the description shows it
			// again when the next item has one.
			if (!ObjectUtils.isEmpty(item.getDescription())) {
				holder.descText.setVisibility(View.VISIBLE);
				holder.descText.setText(EventTracker.formatDescription(item.getDescription()));
			} else {
				holder.descText.setVisibility(View.GONE);
			}
			holder.timeText.setText(EventTracker.formatPublishDate(item.getPublishdate()));
			if ((ObjectUtils.isNotEmpty(item.getLargepic())) && ImageLoadSettings.isImageLoadEnabled()) {
				Picasso.with(context).load(item.getLargepic()).into(holder.iconImage);
			} else {
				// Clearing the drawable keeps a recycled row from showing the previous item's
				// cover.
				holder.iconImage.setImageDrawable(null);
			}

			// Colors are set on every bind and in both branches, so recycled rows pick up a change
			// of night mode.
			if (NightModeHelper.isNightMode()) {
				holder.cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.bg_card_view_night));
				holder.container.setBackgroundResource(R.drawable.bg_dark_gray);
				holder.titleText.setTextColor(getContext().getResources().getColor(R.color.txt_article_item_title_night));
				holder.timeText.setTextColor(getContext().getResources().getColor(R.color.text_black_light));
				holder.descText.setTextColor(getContext().getResources().getColor(R.color.text_black_light));
			} else {
				holder.cardView.setCardBackgroundColor(getContext().getResources().getColor(android.R.color.white));
				holder.container.setBackgroundResource(R.drawable.bg_white_gray);
				holder.titleText.setTextColor(getContext().getResources().getColor(R.color.txt_article_item_title));
				holder.timeText.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
				holder.descText.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
			}
		} catch (Exception e) {
			ErrorLogger.error(e.toString());
		}

		return convertView;
	}

}
