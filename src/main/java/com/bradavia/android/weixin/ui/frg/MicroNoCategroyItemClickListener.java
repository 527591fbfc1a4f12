/*
 * Opens the account list of a tapped account category and logs an event that names the category.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.entity.resp.MicrnoCategroyItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class MicroNoCategroyItemClickListener implements AdapterView.OnItemClickListener {

	final FindMicroNoCategroyFragment fragment;
	
	MicroNoCategroyItemClickListener(FindMicroNoCategroyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final MicrnoCategroyItemResEntity respEntity = (MicrnoCategroyItemResEntity) fragment.categoryAdapter.getItem(position);
		if (ObjectUtils.isNotNull(respEntity)) {
			// The numeric category id is turned into a string by concatenation, e.g. 12 becomes
			// "12", and is passed on with the category name.
			final String categoryId = respEntity.getCategoryid() + "";
			final String categoryName = respEntity.getName();
			// The event name is made by formatting the category name into the
			// event_name_all_micro_category_list string, so each category gets its own event name.
			PageRouter.openMicrnoCategory(fragment.getActivity(), categoryId, categoryName);
			// 统计
			EventTracker.trackEvent(fragment.getString(R.string.event_type_all_micro),
					String.format(fragment.getString(R.string.event_name_all_micro_category_list), categoryName));
		}
	}
}
