/*
 * Follows one channel-move animation in ChannelManagerActivity. While the animation runs, the
 * activity's busy flag is raised, which ChannelDragListener checks to refuse drags. When the
 * animation ends, the floating view is removed and the two adapters are updated according to which
 * grid the move concerns.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;

class ChannelAnimationListener implements Animation.AnimationListener {
	final ChannelManagerActivity activity;
	final ViewGroup container;
	final View view;
	final GridView gridView;
	final ChannelItemRespEntity entity;

	ChannelAnimationListener(final ChannelManagerActivity activity, final ViewGroup container, final View view, final GridView gridView, final ChannelItemRespEntity entity) {
		this.activity = activity;
		this.container = container;
		this.view = view;
		this.gridView = gridView;
		this.entity = entity;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		activity.busy = true;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// The animated copy leaves its container before the adapters are refreshed.
		container.removeView(view);
		switch (gridView.getId()) {
			case R.id.grd_channel_added:
				activity.toAddAdapter.setHidePosition(0);
				activity.toAddAdapter.notifyDataSetChanged();
				activity.addedAdapter.setDropPosition(0);
				activity.addedAdapter.notifyDataSetChanged();
				// For the added grid, the hidden item is taken out of addedAdapter after both
				// adapters have redrawn.
				activity.addedAdapter.removeHiddenItem();
				break;
			case R.id.grd_channel_to_add:
				activity.toAddAdapter.setHidePosition(0);
				activity.toAddAdapter.notifyDataSetChanged();
				activity.addedAdapter.setDropPosition(0);
				activity.addedAdapter.notifyDataSetChanged();
				// For the to-add grid, the moved entity is added to toAddAdapter instead.
				activity.toAddAdapter.addItem(entity);
				break;
			default:
				break;
		}
		// Cleared for every grid id, unknown ones included, so drags are allowed again.
		activity.busy = false;
	}

}
