/*
 * Starts the fly from startLocation to the last cell of addedGridView, naming toAddGridView as the
 * clicked grid. It then tells toAddAdapter which position to drop. The removal position is set
 * only after startFlyAnimation has been called.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.ImageView;

import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

/**
 * A channel added: flies its cell to the tabs grid and takes it out of the to-add grid.
 */
class ToAddChannelFlyRunnable implements Runnable {

	final ChannelManagerFragment host;
	final ImageView moveView;
	final int[] startLocation;
	final ChannelItemRespEntity channel;
	final int position;

	ToAddChannelFlyRunnable(ChannelManagerFragment host, ImageView moveView, int[] startLocation,
			ChannelItemRespEntity channel, int position) {
		this.host = host;
		this.moveView = moveView;
		this.startLocation = startLocation;
		this.channel = channel;
		this.position = position;
	}

	@Override
	public void run() {
		host.startFlyAnimation(moveView, startLocation, ChannelFlyTarget.lastCellLocation(host.addedGridView), channel,
				host.toAddGridView);
		host.toAddAdapter.setRemovePosition(position);
	}
}
