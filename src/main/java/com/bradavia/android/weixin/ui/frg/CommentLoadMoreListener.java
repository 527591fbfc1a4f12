/*
 * Load-more callback that increments the fragment's commentPage by one, then calls loadComments.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

class CommentLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final ArticleCommentListFragment fragment;

    CommentLoadMoreListener(ArticleCommentListFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
       fragment.commentPage++;
       fragment.loadComments();
    }
}
