/*
 * Fills the URL field with the history entry that was tapped.
 */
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
		// The position indexes the urls list directly, so the list must match the adapter's rows.
		fragment.urlEdit.setText(fragment.urls.get(position));
	}
}
