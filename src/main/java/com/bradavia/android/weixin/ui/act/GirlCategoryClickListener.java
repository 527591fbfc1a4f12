/*
 * Handles a tap on a girl category. It logs an analytics event that carries the category's alias,
 * records the category id as selected in the shared GirlCategoryCache with the changed flag set,
 * and closes the activity through its animation.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.GirlCategoryCache;
import com.bradavia.android.weixin.entity.resp.GirlCategoryItemRespEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

class GirlCategoryClickListener implements AdapterView.OnItemClickListener {
	final GirlChannelManagerActivity activity;

	GirlCategoryClickListener(final GirlChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		GirlCategoryItemRespEntity entity = (GirlCategoryItemRespEntity) activity.categoryAdapter.getItem(position);
		// A null item at the tapped position ends the click with no event and no change.
		if (ObjectUtils.isNull(entity)) {
			return;
		}
		EventTracker.trackEvent(
				activity.getString(R.string.event_type_index),
				activity.getString(R.string.event_name_index_beautiful_girl_sub_category,
						entity.getAliasname()));
		// The choice is passed on through the cache singleton, not through an activity result.
		GirlCategoryCache.getInstance().setSelectedCategoryId(entity.getId());
		GirlCategoryCache.getInstance().setCategoryChanged(true);
		activity.closeWithAnimation();
	}
}
