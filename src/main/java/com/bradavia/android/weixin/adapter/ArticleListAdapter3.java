/*
 * Adds two setters to ArticleListAdapter. One writes the inherited keyword field and redraws; the
 * other replaces the whole list.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;

import java.util.List;

/**
 * Plain article list (search results, subscriptions, pushed articles): the article rows of
 * ArticleListAdapter outside edit mode, with the search keyword highlighted in titles.
 */
public class ArticleListAdapter3 extends ArticleListAdapter {

	public ArticleListAdapter3(Activity activity) {
		super(activity);
	}

	/**
	 * Empty or null turns highlighting off.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		notifyDataSetChanged();
	}

	public void setData(List<ArticleItemContaierRespEntity> data) {
		// Replaces rather than appends, so earlier rows are dropped.
		replaceAll(data);
	}
}
