/*
 * Posted for a tab that is being given back. Its copied cell flies from startLocation to the spot
 * taken from the last cell of the to-add grid, and the tab's position is then marked for removal
 * in the tabs adapter. The grids and the adapter are read from the host when the runnable runs,
 * not when it is built.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.ImageView;

import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

/**
 * A tab given back: flies its cell to the to-add grid and takes it out of the tabs.
 */
class AddedChannelFlyRunnable implements Runnable {

	final ChannelManagerFragment host;
	final ImageView moveView;
	final int[] startLocation;
	final ChannelItemRespEntity channel;
	final int position;

	AddedChannelFlyRunnable(ChannelManagerFragment host, ImageView moveView, int[] startLocation,
			ChannelItemRespEntity channel, int position) {
		this.host = host;
		this.moveView = moveView;
		this.startLocation = startLocation;
		this.channel = channel;
		this.position = position;
	}

	@Override
	public void run() {
		// The end point comes from ChannelFlyTarget.lastCellLocation of the to-add grid, and the
		// added grid is passed in as well.
		host.startFlyAnimation(moveView, startLocation, ChannelFlyTarget.lastCellLocation(host.toAddGridView), channel,
				host.addedGridView);
		// The position is marked in the tabs adapter after the flight starts.
		host.addedAdapter.setRemovePosition(position);
	}
}
