/*
 * Binds recommended-app entries from the BaseListAdapter list into item_app_recommend rows,
 * reusing convertView when the list offers one. Each row shows the entry's name, introduction and
 * install flag, and its icon is loaded through Picasso.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * Recommended apps: icon, name and introduction. The download button only shows whether the app
 * is installed; a tap anywhere on the row goes to the list's item click.
 */
public class AppRecommendAdapter extends BaseListAdapter<AppRecommendItemResEntity> {

	public AppRecommendAdapter(Activity activity) {
		super(activity);
	}

	public void appendItems(List<AppRecommendItemResEntity> items) {
		appendAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (ObjectUtils.isNull(convertView)) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app_recommend, parent, false);
			// Done only when the row is inflated. A focusable or clickable child would take the
			// touch, and the row's item click would not fire. Recycled rows keep the setting.
			View download = convertView.findViewById(R.id.imv_app_download);
			download.setFocusable(false);
			download.setClickable(false);
		}
		AppRecommendItemResEntity app = getItem(position);
		((TextView) convertView.findViewById(R.id.imv_app_title)).setText(app.getName());
		((TextView) convertView.findViewById(R.id.imv_app_desc)).setText(app.getIntroduction());
		((TextView) convertView.findViewById(R.id.imv_app_download)).setText(1 == app.getIsinstall() ? "已安装" : "下载");
		ImageView icon = (ImageView) convertView.findViewById(R.id.imv_app_icon);
		if (ObjectUtils.isNotEmpty(app.getThumburl())) {
			Picasso.with(getContext()).load(app.getThumburl()).into(icon);
		} else {
			// Clears the icon a recycled row may still show from an earlier app.
			icon.setImageDrawable(null);
		}
		return convertView;
	}
}
