/*
 * Each tag gets its own listener holding its index. An index outside tagPositions, or a missing
 * list, makes the tap do nothing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * A tap on a topic tag jumps the article list to that tag's group.
 */
class TagClickListener implements View.OnClickListener {
	final ArticleSpecialDetailFragment fragment;
	final int index;

	TagClickListener(ArticleSpecialDetailFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (index < 0 || index >= fragment.tagPositions.size() || fragment.articleListView == null) {
			return;
		}
		fragment.selectedTab = index;
		// tagPositions counts adapter rows, while setSelection also counts header rows, so the
		// header count is added; for example, tag row 5 with one header selects row 6.
		fragment.articleListView.setSelection(fragment.tagPositions.get(index) + fragment.articleListView.getHeaderViewsCount());
	}
}
