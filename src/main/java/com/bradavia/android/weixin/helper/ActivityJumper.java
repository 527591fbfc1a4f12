/*
 * Opens the account detail page for a list item by passing its wxuserid to PageRouter.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;

import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;

/**
 * Opens pages for list items.
 */
public final class ActivityJumper {

	private ActivityJumper() {
	}

	public static void openMicronoDetail(Context context, MicrnoItemResEntity entity) {
		// A null entity is ignored, so a row without data opens nothing.
		if (entity != null) {
			PageRouter.openMicrnoDetail(context, entity.getWxuserid());
		}
	}
}
