/*
 * Handles the reply to the girl category request for GirlChannelManagerActivity. A reply is parsed
 * with Gson. Only a successful, non-empty reply goes on, and then a background thread saves the
 * categories through GirlCategoryCache before GirlCategoryLoadTask reads them back. Saving first
 * is what lets the reload show the new server data.
 */
package com.bradavia.android.weixin.ui.act;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.cache.GirlCategoryCache;
import com.bradavia.android.weixin.entity.resp.GirlCategoryRespEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * GirlChannelManagerActivity: the server's categories are stored by the provider, then the grid is
 * loaded from it again.
 */
class GirlCategoryRequestListener implements RequestCallback {
	final GirlChannelManagerActivity activity;

	GirlCategoryRequestListener(final GirlChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onRequestSuccess(final int requestId, final String content, final Object... extras) {
		final GirlCategoryRespEntity entity = JsonUtils.fromJson(content,
				new com.google.gson.reflect.TypeToken<GirlCategoryRespEntity>() {
				}.getType());
		// A null entity, a reply without success, or empty data returns false and leaves the grid
		// and the stored categories unchanged.
		if (ObjectUtils.isNull(entity) || !entity.getSuccess() || ObjectUtils.isEmpty(entity.getData())) {
			return false;
		}
		// The save and the reload run on a new thread rather than the callback's thread. The load
		// task is run directly with run() so it follows the save in order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				GirlCategoryCache.getInstance().saveCategories(activity, entity.getData());
				new GirlCategoryLoadTask(activity).run();
			}
		}).start();
		return true;
	}

	@Override
	public boolean onRequestError(final int requestId, final String content, final VolleyError error, final Object... extras) {
		// Errors always return false and nothing else happens; whatever the grid already shows
		// stays.
		return false;
	}
}
