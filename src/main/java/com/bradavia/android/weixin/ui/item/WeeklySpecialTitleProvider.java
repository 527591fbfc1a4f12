/*
 * Builds or recycles the section-title row for the weekly special list and binds a
 * WeeklySpecialTitleEntity's title text to it. A WeeklyTitleHolder in the row's tag caches the
 * root layout and title view, and each bind recolours both for day or night mode.
 */
package com.bradavia.android.weixin.ui.item;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialTitleEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * <b>WeeklySpecialTitleProvider</b>
 * <p>
 * 发现频道周编字标题item视图提供者
 * 
 */
public class WeeklySpecialTitleProvider implements ViewProviderImp {
	/**
	 * Empty, so the fragment passed in is not kept.
	 */
	@Override
	public void setCallBack(Fragment act) {

	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object itemObj) {
		View itemView = null;
		WeeklyTitleHolder holder = null;
		// Any non-null convertView is reused and its tag is cast to WeeklyTitleHolder unchecked,
		// so only rows inflated here may be passed back.
		if (ObjectUtils.isNull(convertView)) {
			holder = new WeeklyTitleHolder();
			itemView = inflater.inflate(R.layout.item_find_weekly_special_period_title, null);
			holder.root = (RelativeLayout) itemView.findViewById(R.id.rel_weekly_special_detail);
			holder.title = (TextView) itemView.findViewById(R.id.txv_weekly_special_title);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (WeeklyTitleHolder) itemView.getTag();
		}

		// A wrong item type throws here, since nothing catches it.
		WeeklySpecialTitleEntity titlEntity = (WeeklySpecialTitleEntity) itemObj;
		holder.title.setText(titlEntity.title);

		// Background and text colour are both set in each mode so recycled rows follow the current
		// setting.
		if (NightModeHelper.isNightMode()) {
			holder.root.setBackgroundColor(itemView.getResources().getColor(R.color.bg_gray_night));
			holder.title.setTextColor(itemView.getResources().getColor(R.color.text_black_light));
		} else {
			holder.root.setBackgroundColor(itemView.getResources().getColor(R.color.bg_gray));
			holder.title.setTextColor(itemView.getResources().getColor(R.color.text_gray_dark));
		}

		return itemView;
	}

	class WeeklyTitleHolder {
		RelativeLayout root;
		TextView title;
	}
}
