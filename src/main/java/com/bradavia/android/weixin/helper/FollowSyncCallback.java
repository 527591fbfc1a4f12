/*
 * Handles the reply to a follow-sync request. A non-empty reply is parsed into ResultRespEntity.
 * When its success flag is true, the current time is saved in preferences and the follow table is
 * cleared through the content resolver. The same flag is returned.
 */
package com.bradavia.android.weixin.helper;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.db.provider.FollowWxuserContract;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

class FollowSyncCallback implements RequestCallback {

	final QueryFollowRunnable owner;
	
	FollowSyncCallback(QueryFollowRunnable owner){
		this.owner = owner;
	}

	@Override
	public boolean onRequestSuccess(int status, String response, Object... params) {
		boolean success = false;
		
		// An empty reply skips parsing, so success stays false and neither preferences nor the
		// table are touched.
		if(ObjectUtils.isNotEmpty((Object)response)){
			ResultRespEntity result = JsonUtils.fromJson(response,new FollowResultTypeToken(this).getType());
			
			success = result.getSuccess();
		}
		
		if(success){
			PrefsManager.getInstance().put("FOLLOW_WXUSER_LATEST_SEND_TIME", System.currentTimeMillis());
			
			// Passes no selection or arguments, so the delete is not narrowed to any subset of
			// rows.
			ProjectApplication.getInstance().getContentResolver().delete(FollowWxuserContract.FollowWxuserTable.followWxuserUri,null,null);
		}
		
		return success;
	}

	@Override
	public boolean onRequestError(int status, String response, VolleyError error,
			Object... params) {
		return false;
	}

}
