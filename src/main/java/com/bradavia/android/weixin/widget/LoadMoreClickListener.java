/*
 * Forwards a click on any view it is set on to startLoadMore of the list given at construction.
 */
package com.bradavia.android.weixin.widget;

import android.view.View;

/**
 * Footer tap of LoadMoreListView: starts loading the next page.
 */
final class LoadMoreClickListener implements View.OnClickListener {

	final LoadMoreListView listView;

	LoadMoreClickListener(LoadMoreListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
