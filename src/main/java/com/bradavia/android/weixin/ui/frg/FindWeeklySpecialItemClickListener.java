/*
 * Opens the detail page of a weekly special item tapped on the find page, taking the item from the
 * fragment's weeklySpecialAdapter and passing its id to PageRouter.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class FindWeeklySpecialItemClickListener implements AdapterView.OnItemClickListener {
	
	final FindFragment fragment;
	
	FindWeeklySpecialItemClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both the adapter and the item at the position are null-checked, so a tap before the
		// adapter is set, or on a null item, does nothing.
		if(!ObjectUtils.isNull(fragment.weeklySpecialAdapter)){
			final WeeklySpecialItemRespEntity itemRespEntity = (WeeklySpecialItemRespEntity) fragment.weeklySpecialAdapter.getItem(position);
			if(!ObjectUtils.isNull(itemRespEntity)){
				PageRouter.openWeeklySpecialDetail(fragment.getActivity(), itemRespEntity.getId());
			}
		}
	}

}
