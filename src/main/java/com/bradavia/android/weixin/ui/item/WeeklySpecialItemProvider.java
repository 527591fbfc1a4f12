/*
 * Builds or recycles the row for one weekly special entry and binds a WeeklySpecialItemRespEntity
 * to it. A WeeklyItemHolder in the row's tag caches child views, and the picture size is fixed
 * once when the row is inflated. Each bind sets the title, the HTML-rendered description, the
 * formatted date, the editor and the hit count. It then loads or clears the small picture and
 * applies day or night colours.
 */
package com.bradavia.android.weixin.ui.item;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * <b>WeeklySpecialItemProvider</b>
 * <p>
 * 发现频道周编字item视图提供者
 * 
 */
public class WeeklySpecialItemProvider implements ViewProviderImp {

	/**
	 * Empty, so the fragment passed in is not kept.
	 */
	@Override
	public void setCallBack(Fragment act) {

	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object itemObj) {
		View itemView = null;
		WeeklyItemHolder holder = null;
		// Any non-null convertView is reused and its tag is cast to WeeklyItemHolder without a
		// type check, so this provider must only receive rows it inflated itself.
		if (ObjectUtils.isNull(convertView)) {
			holder = new WeeklyItemHolder();
			itemView = inflater.inflate(R.layout.item_find_weekly_special_period, null);
			holder.root = (RelativeLayout) itemView.findViewById(R.id.rel_weekly_special);
			holder.icon = (ImageView) itemView.findViewById(R.id.imv_weekly_special_icon);
			holder.title = (TextView) itemView.findViewById(R.id.txv_weekly_special_title);
			holder.desc = (TextView) itemView.findViewById(R.id.txv_weekly_special_desc);
			holder.time = (TextView) itemView.findViewById(R.id.txv_weekly_special_time);
			holder.editor = (TextView) itemView.findViewById(R.id.txv_weekly_special_editor);
			holder.hitCount = (TextView) itemView.findViewById(R.id.txv_weekly_special_hitcount);
			itemView.setTag(holder);

			// For example, 1080 px wide at density 3 gives (1080 - 132) / 3 = 316 px wide and
			// (int)(316 * 0.6) = 189 px high.
			int screenWidth = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
			// (screen width - 44dp) split into thirds
			int imageWidth = (screenWidth - (int) (44.0F * inflater.getContext().getResources().getDisplayMetrics().density)) / 3;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
			params.width = imageWidth;
			params.height = (int) (imageWidth * 0.6f);
			holder.icon.setLayoutParams(params);
		} else {
			itemView = convertView;
			holder = (WeeklyItemHolder) itemView.getTag();
		}

		// There is no try/catch here, so a wrong item type or null field throws to the adapter
		// instead of being logged.
		WeeklySpecialItemRespEntity weeklySpecialReEntity = (WeeklySpecialItemRespEntity) itemObj;
		holder.title.setText(weeklySpecialReEntity.getTitle());
		// The description is parsed as HTML so markup in it renders instead of showing as raw
		// tags.
		holder.desc.setText(Html.fromHtml(weeklySpecialReEntity.getDescription()));
		holder.time.setText(EventTracker.formatDate(weeklySpecialReEntity.getPublishdate()));
		holder.editor.setText("by:" + weeklySpecialReEntity.getEditor());
		holder.hitCount.setText(weeklySpecialReEntity.getHitcount() + "人看过");

		// Before the drawable is cleared, any pending Picasso request for this ImageView is
		// cancelled, so a late load for an earlier entry cannot fill a recycled row.
		if (ObjectUtils.isNotEmpty(weeklySpecialReEntity.getSmallpic()) && ImageLoadSettings.isImageLoadEnabled()) {
			Picasso.with(itemView.getContext()).load(weeklySpecialReEntity.getSmallpic()).into(holder.icon);
		} else {
			Picasso.with(itemView.getContext()).cancelRequest(holder.icon);
			holder.icon.setImageDrawable(null);
		}

		// Both branches set the background and every text colour so a recycled row always takes
		// the current mode.
		if (NightModeHelper.isNightMode()) {
			holder.root.setBackgroundResource(R.drawable.bg_dark_gray);
			holder.title.setTextColor(itemView.getResources().getColor(R.color.txt_article_item_title_night));
			holder.time.setTextColor(itemView.getResources().getColor(R.color.text_black_light));
			holder.editor.setTextColor(itemView.getResources().getColor(R.color.text_black_light));
			holder.hitCount.setTextColor(itemView.getResources().getColor(R.color.text_black_light));
			holder.desc.setTextColor(itemView.getResources().getColor(R.color.text_black_light));
		} else {
			holder.root.setBackgroundResource(R.drawable.bg_white_gray);
			holder.title.setTextColor(itemView.getResources().getColor(R.color.txt_article_item_title));
			holder.time.setTextColor(itemView.getResources().getColor(R.color.text_gray_dark));
			holder.editor.setTextColor(itemView.getResources().getColor(R.color.text_gray_dark));
			holder.hitCount.setTextColor(itemView.getResources().getColor(R.color.text_gray_dark));
			holder.desc.setTextColor(itemView.getResources().getColor(R.color.text_gray_dark));
		}

		return itemView;
	}

	/**
	 * Cached child views for one weekly special row, stored in the row's tag.
	 */
	class WeeklyItemHolder {
		RelativeLayout root;
		TextView title;
		TextView desc;
		TextView time;
		TextView editor;
		TextView hitCount;
		ImageView icon;
	}
}
