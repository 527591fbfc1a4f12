/*
 * Posted with a copied cell and its start position. run passes them to the host's
 * startFlyAnimation, aims at the last cell of the chosen grid and names the hot city grid as the
 * clicked one.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.ImageView;

import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;

/**
 * A hot city picked: flies its cell to the tabs grid, or to the to-add grid when no city is known.
 */
class HotCityFlyRunnable implements Runnable {

	final ChannelManagerFragment host;
	final CityItemRespEntity currentCity;
	final ImageView moveView;
	final int[] startLocation;
	final ChannelItemRespEntity channel;

	HotCityFlyRunnable(ChannelManagerFragment host, CityItemRespEntity currentCity, ImageView moveView,
			int[] startLocation, ChannelItemRespEntity channel) {
		this.host = host;
		this.currentCity = currentCity;
		this.moveView = moveView;
		this.startLocation = startLocation;
		this.channel = channel;
	}

	@Override
	public void run() {
		// A null currentCity picks toAddGridView as the target; any other value picks
		// addedGridView.
		host.startFlyAnimation(moveView, startLocation,
				ChannelFlyTarget.lastCellLocation(currentCity == null ? host.toAddGridView : host.addedGridView), channel,
				host.hotCityGridView);
	}
}
