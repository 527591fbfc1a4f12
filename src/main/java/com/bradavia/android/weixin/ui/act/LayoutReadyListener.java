/*
 * Listens for global layout on the channel panel and removes itself on its first call. The height
 * is read only after layout, because only then are the panel and its parent measured.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Runs once, after the first layout of the channel panel: a panel taller than four fifths of the
 * screen content is cut to that height, so the space below it stays free to tap the panel closed.
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChannelManagerActivity activity;
	final View layout;

	LayoutReadyListener(final ChannelManagerActivity activity, final View layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removed before the height change, because setLayoutParams below lays the tree out again
		// and would otherwise call this listener once more.
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		View parent = (View) layout.getParent();
		// Example: a parent 1000 px high gives a limit of 800, so a 900 px panel is cut to 800 and
		// a 700 px panel is left alone. An unmeasured parent gives 0, and nothing is changed.
		int maxHeight = parent.getHeight() * 4 / 5;
		if (maxHeight > 0 && layout.getHeight() > maxHeight) {
			ViewGroup.LayoutParams lp = layout.getLayoutParams();
			lp.height = maxHeight;
			layout.setLayoutParams(lp);
		}
	}
}
