/*
 * Returns whatever imageGallery's dispatchTouchEvent returns, so the container consumes a touch
 * exactly when the gallery does. The event is passed on unchanged.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the gallery's container to the gallery, so the page edges beside the current
 * page can be swiped too.
 */
class TouchListener implements View.OnTouchListener {
	final AppRecommendDetailFragment fragment;

	TouchListener(AppRecommendDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return fragment.imageGallery.dispatchTouchEvent(event);
	}
}
