/*
 * Handles the subscription manager's buttons: back returns from the fragment, and search opens the
 * search page and logs an event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.util.EventTracker;

class RssManagerClickListener implements View.OnClickListener
{
	final RssManagetFragment fragment;

	RssManagerClickListener(RssManagetFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.imb_rss_manager_back:
			fragment.goBack();
			break;

		case R.id.imb_rss_search:
			// The search page is opened with null as its second argument, and the event is logged
			// after the page is opened.
			PageRouter.openMicrnoSearch(fragment.getActivity(),null);

			// 统计数据
			EventTracker.logEventRes(R.string.event_type_rss, R.string.event_name_rss_search);
			break;

		default:
			break;
		}

	}
}
