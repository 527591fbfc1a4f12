package com.bradavia.android.weixin.impl;

import android.view.View;

/**
 * ClassName: ArticleCommentOperateImpl
 * Function: 新闻评论相关操作
 */
public interface ArticleCommentOperateImpl {
    /**
     * 赞新闻评论
     */
    void onArticleCommentUpOperate(View view, int position);

    /**
     * 点击新闻评论item
     */
    void onArticleCommentClick(View view, int position);

    /**
     * 加载更多新闻热点评论
     */
    void onArticleHotCommentLoadMore();
}
