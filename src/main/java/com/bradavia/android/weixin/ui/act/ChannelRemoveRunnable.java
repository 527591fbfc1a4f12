/*
 * Runnable that uses the window location of the addedGrid child at position as the end point. It
 * starts the move animation from location with toAddGrid as the grid, then marks index for removal
 * in toAddAdapter.
 */
package com.bradavia.android.weixin.ui.act;

import android.widget.ImageView;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

class ChannelRemoveRunnable implements Runnable {
	final ChannelManagerActivity activity;
	final int position;
	final ImageView itemView;
	final int[] location;
	final ChannelItemRespEntity entity;
	final int index;

	ChannelRemoveRunnable(final ChannelManagerActivity activity, final int position, final ImageView itemView, final int[] location, final ChannelItemRespEntity entity, final int index) {
		this.activity = activity;
		this.position = position;
		this.itemView = itemView;
		this.location = location;
		this.entity = entity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			int[] endLocation = new int[2];
			activity.addedGrid.getChildAt(position).getLocationInWindow(endLocation);
			activity.animateItemMove(itemView, location, endLocation, entity, activity.toAddGrid);
			activity.toAddAdapter.setRemovePosition(this.index);
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
	}
}
