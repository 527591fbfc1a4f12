package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

class TesttingHistoryItemClickListener implements AdapterView.OnItemClickListener
{
	final TesttingFragment fragment;

	TesttingHistoryItemClickListener(TesttingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position is one ahead of the urls index: position 1 loads urls.get(0).
		fragment.urlEdit.setText(fragment.urls.get(position - 1));
	}
}
