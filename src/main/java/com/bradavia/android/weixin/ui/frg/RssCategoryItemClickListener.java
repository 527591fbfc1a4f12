/*
 * Handles taps in the subscription category list. Position 0 opens the user's own subscription
 * list, but only after login; any other position opens the list for that category's channel id.
 * Each tap on a non-null item then records it as the selection, refreshes the adapter and logs an
 * event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.ObjectUtils;

class RssCategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final RssManagetFragment fragment;

	RssCategoryItemClickListener(RssManagetFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A null item from the adapter means nothing happens: no navigation, no change of
		// selection and no event.
		ChannelItemRespEntity item = (ChannelItemRespEntity) fragment.categoryAdapter.getItem(position);

		if(!ObjectUtils.isNull(item))
		{
			String categoryName = item.getName();

			if (0 == position)
			{

				// A logged-out user is sent to the login page. The early return leaves
				// selectedPosition unchanged and logs no event.
				if (!UserSession.isLoggedIn())
				{
					PageRouter.openUserLogin(fragment.getActivity());
					return;
				}

				String className = MyRssMicrnoListFragment.class.getName();

				fragment.startFragment(className, categoryName, null);

			}
			else
			{
				String categoryId = item.getId();
				String className = RssMicrnoListFragment.class.getName();
				Bundle bundle = new Bundle();
				// The target fragment reads the channel id from this bundle key. Position 0 passes
				// no bundle at all.
				bundle.putString("KEY_CHANNEL_ID", categoryId);

				fragment.startFragment(className, categoryName, bundle);
			}

			// The adapter refreshes after this line so it can redraw with the new selection.
			fragment.selectedPosition = position;

			fragment.categoryAdapter.notifyDataSetChanged();

			// 统计数据
			EventTracker.logEvent("订阅", String.format(ProjectApplication.getContext().getString(R.string.event_name_rss_categroy), item.getName()));
		}

	}
}
