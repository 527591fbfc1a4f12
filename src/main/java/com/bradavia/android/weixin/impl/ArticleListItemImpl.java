package com.bradavia.android.weixin.impl;

/**
 * 文章列表项(文章、专题、段子等)
 */
public interface ArticleListItemImpl {
	/**
	 * 列表项类型(1 文章)
	 */
	int getItemType();

	/**
	 * 过滤用id
	 */
	int getFilterID();

	/**
	 * 文章id
	 */
	int getArticleID();
}
