/*
 * Back-to-top click handler: scrolls the list to its first row and records an index scroll-to-top
 * event whose name is formatted with the keyword given at construction.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.LoadMoreListView;

final class BackTopClickListener implements View.OnClickListener
{
	final LoadMoreListView listView;
	final Activity activity;
	final String keyword;
	
	BackTopClickListener(LoadMoreListView listView, Activity activity, String keyword)
	{
		this.listView = listView;
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void onClick(View v)
	{
		listView.setSelection(0);
		EventTracker.onEvent(activity.getString(R.string.event_type_index), activity.getString(R.string.event_name_index_scroll_to_top, keyword));
	}
}
