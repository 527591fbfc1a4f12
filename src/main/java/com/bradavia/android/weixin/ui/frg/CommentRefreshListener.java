/*
 * Pull-to-refresh sets both commentPage and hotCommentPage to 0, then reloads the regular and hot
 * comment lists.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticleCommentListFragment fragment;

    CommentRefreshListener(ArticleCommentListFragment fragment) {
       this.fragment = fragment;

    }

    @Override
    public void onRefresh() {
       fragment.commentPage = 0;
       fragment.hotCommentPage = 0;
       fragment.loadComments();
       fragment.loadHotComments();
    }
}
