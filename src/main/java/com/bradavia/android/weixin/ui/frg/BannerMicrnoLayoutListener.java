/*
 * Sizes the banner container once, from the width of the laid-out view.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the banner page has its width, makes the banner half as high as it is wide.
 */
class BannerMicrnoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BannerMicrnoFragment fragment;
	final View view;

	BannerMicrnoLayoutListener(BannerMicrnoFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the height is set only on the first layout.
		// Without that, the layout that setLayoutParams triggers would call it again.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		ViewGroup.LayoutParams params = fragment.bannerContainer.getLayoutParams();
		// A width of 720 px gives a height of 360 px; odd widths round down.
		params.height = view.getWidth() / 2;
		fragment.bannerContainer.setLayoutParams(params);
	}
}
