/*
 * Background task that inserts one followed-account id into the follow table under projection
 * column 1. It then calls FollowStatsHelper.uploadFollowIfDue, so any upload it starts happens
 * after the new row is inserted.
 */
package com.bradavia.android.weixin.helper;

import android.content.ContentValues;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.db.provider.FollowWxuserContract.FollowWxuserTable;

final class SaveFollowRunnable implements Runnable
{
	final int wxuserID;
	
	SaveFollowRunnable(int wxuserID)
	{
		this.wxuserID = wxuserID;
	}
	
	@Override
	public void run()
	{
		ContentValues values = new ContentValues();
		values.put(FollowWxuserTable.projection[1], wxuserID);
		ProjectApplication.getInstance().getContentResolver().insert(FollowWxuserTable.followWxuserUri, values);
		FollowStatsHelper.uploadFollowIfDue();
	}
}
