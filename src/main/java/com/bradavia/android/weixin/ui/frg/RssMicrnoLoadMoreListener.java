/*
 * Advances the subscription list to the next page and loads it when the list asks for more.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.LoadMoreListView;

class RssMicrnoLoadMoreListener implements LoadMoreListView.OnLoadMoreListener
{
	final RssMicrnoListFragment fragment;

	RssMicrnoLoadMoreListener(RssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore()
	{
		// The page goes up before loadMicrnoList runs, so the load fetches the new page.
		fragment.page++;
		fragment.loadMicrnoList();
	}
}
