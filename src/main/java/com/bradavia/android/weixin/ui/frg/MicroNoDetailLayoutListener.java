/*
 * On each global layout, sets the account detail container's minimum height to the header height
 * plus the screen height, so the content always exceeds the screen by at least the header's
 * height.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

class MicroNoDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FindMicroNoDetailFragment fragment;
	final View view;
	
	MicroNoDetailLayoutListener(FindMicroNoDetailFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Once the fragment is detached, getActivity is null and getResources below would throw,
		// so the callback returns early.
		if (ObjectUtils.isNull(fragment.getActivity())) {
			return;
		}

		// For example, a 200 px header on a 1920 px screen gives 2120.
		final int height = view.findViewById(R.id.rel_microno_detail_header).getHeight()
				+ fragment.getResources().getDisplayMetrics().heightPixels;
		// setMinimumHeight asks for a new layout each time, so only a changed height is set.
		if (view.findViewById(R.id.lin_microno_detail).getMinimumHeight() != height) {
			view.findViewById(R.id.lin_microno_detail).setMinimumHeight(height);
		}

	}

}
