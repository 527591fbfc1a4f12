/*
 * Lists channel categories as single text rows, looking up the text view once and keeping it in a
 * CategoryViewHolder tag. Rows are restyled for night or day on every bind. The category that the
 * owning RssManagetFragment reports as selected is marked by disabling its text view.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.ui.frg.RssManagetFragment;
import com.tandy.android.fw2.utils.ObjectUtils;

/** Rss Category 适配器 */
public class RssCategoryAdapter extends BaseListAdapter<ChannelItemRespEntity> {
	private RssManagetFragment fragment;

	public RssCategoryAdapter(Context context, RssManagetFragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder rssCategoryHolder;
		/** Build Holder */
		if (ObjectUtils.isNull(convertView)) {
			rssCategoryHolder = new CategoryViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_rss_category, parent, false);
			rssCategoryHolder.nameView = (TextView) convertView.findViewById(R.id.txv_rss_category_item);
			convertView.setTag(rssCategoryHolder);
		} else {
			rssCategoryHolder = (CategoryViewHolder) convertView.getTag();
		}
		/** 夜间模式 */
		if (NightModeHelper.isNightMode()) {
			// Color state lists are used so the text color can change with the view's state.
			rssCategoryHolder.nameView.setBackgroundResource(R.drawable.bg_rss_category_item_night);
			rssCategoryHolder.nameView.setTextColor(getContext().getResources().getColorStateList(R.color.txt_rss_category_list_night));
		} else {
			rssCategoryHolder.nameView.setBackgroundResource(R.drawable.bg_rss_category_item);
			rssCategoryHolder.nameView.setTextColor(getContext().getResources().getColorStateList(R.color.txt_rss_category_list));
		}
		ChannelItemRespEntity category = (ChannelItemRespEntity) getItem(position);
		rssCategoryHolder.nameView.setText(category.getName());
		/** 判断分类是否被选中 */
		if (ObjectUtils.isNotNull(fragment)) {
			// The selected position is disabled and every other row is re-enabled, because rows
			// are recycled. Without a fragment, the enabled state stays as the recycled view had
			// it.
			int categoryPosition = fragment.getSelectedCategoryPosition();
			if (position == categoryPosition) {
				rssCategoryHolder.nameView.setEnabled(false);
			} else {
				rssCategoryHolder.nameView.setEnabled(true);
			}
		}
		return convertView;
	}

	static class CategoryViewHolder {
		TextView nameView;
	}
}
