/*
 * Holds the adapter and the tapped banner item. On click, it passes the adapter's context and the
 * item to PageRouter.routeBanner.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * Opens what a tapped banner page points at.
 */
class BannerItemClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	final BannerItemResEntity item;

	BannerItemClickListener(BannerPagerAdapter adapter, BannerItemResEntity item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Uses the adapter's context, not the clicked view's.
		PageRouter.routeBanner(adapter.context, item);
	}
}
