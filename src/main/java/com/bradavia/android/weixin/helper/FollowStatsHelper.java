/*
 * Records followed accounts and syncs them. Saving inserts the id on a background thread, and an
 * upload starts when at least 60000 ms (one minute) have passed since the stored last send time.
 */
package com.bradavia.android.weixin.helper;

import com.tandy.android.fw2.utils.PreferencesUtils;

public class FollowStatsHelper
{
	/**
	 * 保存关注记录
	 */
	public static void saveFollowRecord(final int wxuserID)
	{
		new Thread(new SaveFollowRunnable(wxuserID)).start();
	}
	
	/**
	 * 如果当前满足关注同步时间则同步
	 */
	public static void uploadFollowIfDue()
	{
		boolean shouldSend = false;
		long latestSendTime = PreferencesUtils.getInstance().getLong("FOLLOW_WXUSER_LATEST_SEND_TIME");
		
		if (System.currentTimeMillis() - latestSendTime >= 60000L)
			shouldSend = true;
		
		if (shouldSend)
			new Thread(new QueryFollowRunnable()).start();
	}
}
