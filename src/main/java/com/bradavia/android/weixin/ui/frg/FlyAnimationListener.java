/*
 * Listens to the fly animation that ChannelManagerFragment runs on a copied channel cell. Its
 * start sets the host's isEditing flag. Its end takes the copy and its layer out of the view tree,
 * refreshes both grid adapters and then clears the flag again.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

/**
 * Channel manager: grid clicks wait while a cell flies; at the end the layer goes and the grids
 * redraw.
 */
class FlyAnimationListener implements Animation.AnimationListener {

	final ChannelManagerFragment host;
	final ViewGroup layer;
	final View moveView;
	final GridView clickGridView;
	final ChannelItemRespEntity channel;

	FlyAnimationListener(ChannelManagerFragment host, ViewGroup layer, View moveView, GridView clickGridView,
			ChannelItemRespEntity channel) {
		this.host = host;
		this.layer = layer;
		this.moveView = moveView;
		this.clickGridView = clickGridView;
		this.channel = channel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		host.isEditing = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The moving copy is removed first, and then the layer itself is detached from its parent
		// so no empty overlay stays on screen.
		layer.removeView(moveView);
		if (layer.getParent() instanceof ViewGroup) {
			((ViewGroup) layer.getParent()).removeView(layer);
		}
		host.addedAdapter.notifyDataSetChanged();
		host.toAddAdapter.notifyDataSetChanged();
		host.isEditing = false;
	}
}
