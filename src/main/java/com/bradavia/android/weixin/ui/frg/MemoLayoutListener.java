/*
 * Runs once: the listener removes itself on the first layout pass. It then asks the host's
 * scrollableLayout for a new layout, and skips that step while the layout is null.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the topic's lead text has its final height, the scroll layout is laid out again so the
 * header's scroll range includes it.
 */
class MemoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ArticleSpecialDetailFragment fragment;
	final TextView memoView;

	MemoLayoutListener(ArticleSpecialDetailFragment fragment, TextView memoView) {
		this.fragment = fragment;
		this.memoView = memoView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removing the listener first stops requestLayout from triggering it again on every later
		// pass.
		memoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (fragment.scrollableLayout != null) {
			fragment.scrollableLayout.requestLayout();
		}
	}
}
