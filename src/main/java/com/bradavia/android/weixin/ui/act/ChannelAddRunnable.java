/*
 * Runnable that finds where a channel moved between ChannelManagerActivity's grids should land,
 * starts the move animation toward that point, and hides the item's slot in addedAdapter.
 */
package com.bradavia.android.weixin.ui.act;

import android.widget.ImageView;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

class ChannelAddRunnable implements Runnable {
	final ChannelManagerActivity activity;
	final ChannelItemRespEntity entity;
	final ImageView imageView;
	final int[] location;
	final int position;

	ChannelAddRunnable(final ChannelManagerActivity activity, final ChannelItemRespEntity entity, final ImageView imageView, final int[] location, final int position) {
		this.activity = activity;
		this.entity = entity;
		this.imageView = imageView;
		this.location = location;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			int[] endLocation = new int[2];

			// The alias 订阅 aims at the toAddGrid child at the grid's first visible position; any
			// other alias aims at the child at its last visible position.
			if (entity.getAliasname().equals("订阅")) {
				activity.toAddGrid.getChildAt(activity.toAddGrid.getFirstVisiblePosition()).getLocationInWindow(endLocation);
			} else {
				activity.toAddGrid.getChildAt(activity.toAddGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
			}
			activity.animateItemMove(imageView, location, endLocation, entity, activity.addedGrid);
			activity.addedAdapter.setHidePosition(position);
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
	}
}
