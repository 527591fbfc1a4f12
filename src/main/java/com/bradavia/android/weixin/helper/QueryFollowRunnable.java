/*
 * Reads every stored followed-account id through the content resolver and, if any exist, sends
 * them in one upload request whose FollowSyncCallback receives this runnable. The cursor is closed
 * whether or not rows were found. It runs on a background thread when started by
 * FollowStatsHelper.
 */
package com.bradavia.android.weixin.helper;

import android.database.Cursor;
import android.net.Uri;

import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.api.params.FollowUploadParams;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.db.provider.FollowWxuserContract.FollowWxuserTable;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

final class QueryFollowRunnable implements Runnable
{
	@Override
	public void run()
	{
		List<Integer> wxuserIDs = new ArrayList<Integer>();
		Uri uri = FollowWxuserTable.followWxuserUri;
		Cursor cursor = ProjectApplication.getInstance().getContentResolver().query(uri, FollowWxuserTable.projection, null, null, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				// The column is projection[1], the same column SaveFollowRunnable writes.
				wxuserIDs.add(cursor.getInt(cursor.getColumnIndex(FollowWxuserTable.projection[1])));
			}
			while (cursor.moveToNext());
			
			if (!ObjectUtils.isEmpty(wxuserIDs))
			{
				RequestBuilder builder = new RequestBuilder();
				builder.setParams(new FollowUploadParams(wxuserIDs));
				builder.setCallback(new FollowSyncCallback(QueryFollowRunnable.this)).request();
			}
		}
		cursor.close();
	}
}
