/*
 * Opens the detail page of a recommended account whose entity is stored as the tapped view's tag,
 * keyed by its wxuserid.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.tandy.android.fw2.utils.ObjectUtils;

class MicroNoDetailGuessClickListener implements View.OnClickListener {
	
	final FindMicroNoDetailFragment fragment;
	
	MicroNoDetailGuessClickListener(FindMicroNoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MicrnoItemResEntity microno = (MicrnoItemResEntity) v.getTag();
		// A view without a tag opens nothing, but the guess-you-like event is still logged on
		// every tap.
		if (ObjectUtils.isNotNull(microno)) {
			PageRouter.openMicrnoDetail(fragment.getActivity(), microno.getWxuserid());
		}
		// 统计
		EventTracker.trackEventRes(R.string.event_type_micro_detail, R.string.event_name_micro_detail_guess_you_like);
	}
	
}
