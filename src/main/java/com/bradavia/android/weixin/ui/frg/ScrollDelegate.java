/*
 * canScroll returns false while articleListView is null, so the scroll layout treats the list as
 * fixed. Otherwise it defers to canScrollVertically, where a negative direction means up.
 */
package com.bradavia.android.weixin.ui.frg;

/**
 * Tells the topic page's scroll layout whether the article list can still scroll in a direction;
 * the header comes back only once the list is at its top.
 */
class ScrollDelegate implements scrollable.ScrollDelegate {
	final ArticleSpecialDetailFragment fragment;

	ScrollDelegate(ArticleSpecialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canScroll(int direction) {
		return fragment.articleListView != null && fragment.articleListView.canScrollVertically(direction);
	}
}
