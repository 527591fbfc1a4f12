/*
 * Passes clicks on the recommend-subscribe view to the fragment's addRecommendRss.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;

class RecommendRssAddClickListener implements View.OnClickListener
{
	final RecommendRssMicrnoListFragment fragment;

	RecommendRssAddClickListener(RecommendRssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.inc_recommend_rss_add:
			fragment.addRecommendRss();
			break;

		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
