/*
 * Holds one article id and, on click, passes it to PageRouter together with the clicked view's
 * context.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;

/**
 * Opens the detail page of the article in a tapped row.
 */
class ArticleClickListener implements View.OnClickListener {

	final int articleId;

	ArticleClickListener(int articleId) {
		this.articleId = articleId;
	}

	@Override
	public void onClick(View v) {
		PageRouter.openArticleDetail(v.getContext(), articleId);
	}
}
