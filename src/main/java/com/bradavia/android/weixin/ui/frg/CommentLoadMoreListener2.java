/*
 * pageIndex is raised before loadComments, which reads it, so the request asks for the page after
 * the last one.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

/**
 * Load-more on "my comments": moves to the next page and requests it.
 */
class CommentLoadMoreListener2 implements LoadMoreListView.OnLoadMoreListener {
	final MyCommentListFragment fragment;

	CommentLoadMoreListener2(MyCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadComments();
	}
}
