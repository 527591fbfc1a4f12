/*
 * Handles clicks on a list row's follow button. It keeps the row's entity and, on click, asks the
 * navigator to follow that account using the adapter's context, then records a tracking event.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 列表-关注点击事件
 */
class FindMicrnoFollowClickListener implements View.OnClickListener
{
	final FindMicrnoListAdapter	adapter;
	final MicrnoItemResEntity	entity;

	FindMicrnoFollowClickListener(FindMicrnoListAdapter adapter,
			MicrnoItemResEntity entity)
	{
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v)
	{
		// A null entity makes the click do nothing, and no tracking event is recorded.
		if (!ObjectUtils.isNull(entity))
		{
			ChannelNavigator.followAccount(adapter.getContext(),
					entity.getWxaccount(), entity.getWxuserid(),entity.getIsspider());
			EventTracker.trackEvent(
					R.string.event_type_all_micro,
					R.string.event_name_all_micro_follow);
		}
	}
}
