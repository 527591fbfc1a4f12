/*
 * Fills a grid of category cells from BaseListAdapter's items. The cell whose id equals selectedId
 * is drawn in the added style and the rest in the to-add style. A new cell is inflated on every
 * call, and any failure while filling it is logged while the partly filled cell is still returned.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.GirlCategoryItemRespEntity;

public class GirlCategoryAdapter extends BaseListAdapter<GirlCategoryItemRespEntity> {

	/**
	 * Starts at 0, so until setSelectedId is called an item with id 0, if any, is highlighted.
	 */
	private int	selectedId	= 0;

	public GirlCategoryAdapter(Context context) {
		super(context);
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.item_channel, parent, false);

		try {
			GirlCategoryItemRespEntity item = getItem(position);
			ImageView tagImage = (ImageView) v.findViewById(R.id.imv_channel_tag);
			TextView infoView = (TextView) v.findViewById(R.id.text_item);
			if (item.getId() == selectedId) {
				infoView.setTextColor(getContext().getResources().getColor(R.color.text_green_light));
				infoView.setBackgroundResource(R.drawable.bg_channel_added);
			} else {
				infoView.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
				infoView.setBackgroundResource(R.drawable.bg_channel_to_add);
			}
			infoView.setText(item.getName());
		} catch (Exception e) {
			ErrorLogger.error(e.toString());
		}

		return v;
	}
}
