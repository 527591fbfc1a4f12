/*
 * Forwards a tap on a single-picture row's checkbox to the adapter's toggleSelection, along with
 * the item captured when that row was bound.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;

/**
 * 点击监听
 */
class SinglePicCheckListener implements View.OnClickListener {
	final ArticleListAdapter adapter;
	final ArticleItemContaierRespEntity item;

	SinglePicCheckListener(ArticleListAdapter adapter,
			ArticleItemContaierRespEntity item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelection(item, v);
	}
}
