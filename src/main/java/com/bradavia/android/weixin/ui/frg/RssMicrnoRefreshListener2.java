/*
 * Reloads the subscription list from the start on a swipe-to-refresh.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.widget.SwipeRefreshLayout;

class RssMicrnoRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener
{
	final RssMicrnoListFragment fragment;

	RssMicrnoRefreshListener2(RssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		// Setting page back to 0 makes loadMicrnoList fetch the first page again.
		fragment.page = 0;
		fragment.loadMicrnoList();
	}
}
