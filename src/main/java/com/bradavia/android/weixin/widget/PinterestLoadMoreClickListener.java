/*
 * Forwards a tap on the load-more footer to the LoadMorePinterestView it was built with, which
 * then starts loading through startLoadMore.
 */
package com.bradavia.android.weixin.widget;

import android.view.View;

/**
 * Footer tap of LoadMorePinterestView: starts loading the next page.
 */
final class PinterestLoadMoreClickListener implements View.OnClickListener {

	final LoadMorePinterestView listView;

	PinterestLoadMoreClickListener(LoadMorePinterestView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
