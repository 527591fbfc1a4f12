/*
 * Builds each share-target cell in code as a vertical LinearLayout with an icon above a
 * single-line name; items come through BaseListAdapter. getView depends on that fixed child order
 * when it refills a recycled cell.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.entity.req.AppInfoEntity;

/**
 * Apps that can receive a shared text: icon above name.
 */
public class ShareAppAdapter extends BaseListAdapter<AppInfoEntity> {

	public ShareAppAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout itemView = (LinearLayout) convertView;
		if (itemView == null) {
			// Converts 48 density-independent pixels to physical pixels. For example, density 2.0
			// gives a 96 px icon with 24 px of padding above and below.
			int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
			itemView = new LinearLayout(getContext());
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setGravity(Gravity.CENTER_HORIZONTAL);
			itemView.setPadding(0, size / 4, 0, size / 4);
			itemView.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
			TextView nameView = new TextView(getContext());
			nameView.setSingleLine();
			nameView.setGravity(Gravity.CENTER);
			itemView.addView(nameView);
		}
		// Children are read by index, where 0 is the icon and 1 is the name, matching the order
		// they were added above.
		AppInfoEntity app = getItem(position);
		((ImageView) itemView.getChildAt(0)).setImageDrawable(app.getAppIcon());
		((TextView) itemView.getChildAt(1)).setText(app.getAppName());
		return itemView;
	}
}
