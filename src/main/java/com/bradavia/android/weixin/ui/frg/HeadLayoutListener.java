/*
 * Registered first as a global layout listener on the header. The first layout swaps it for a
 * scroll listener on the same tree observer. From then on, each scroll shifts the banner up by the
 * host's scrollY, capped at headHeight.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The topic banner lies above the scroll layout, over the space kept for it at the top of the
 * header. Once the header is laid out, the banner follows the header as it scrolls away (at most
 * its own height) so it never covers the text below it.
 */
class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
	final ArticleSpecialDetailFragment fragment;
	final LinearLayout headerLayout;
	final int headHeight;
	final FrameLayout headView;

	HeadLayoutListener(ArticleSpecialDetailFragment fragment, LinearLayout headerLayout, int headHeight, FrameLayout headView) {
		this.fragment = fragment;
		this.headerLayout = headerLayout;
		this.headHeight = headHeight;
		this.headView = headView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// It is removed at once so the swap happens only on the first layout. The direct
		// onScrollChanged call places the banner for the current scroll before any scroll event
		// arrives.
		headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		headerLayout.getViewTreeObserver().addOnScrollChangedListener(this);
		onScrollChanged();
	}

	@Override
	public void onScrollChanged() {
		if (fragment.scrollableLayout == null) {
			return;
		}
		int scrolled = Math.min(fragment.scrollableLayout.getScrollY(), headHeight);
		headView.setTranslationY(-scrolled);
	}
}
