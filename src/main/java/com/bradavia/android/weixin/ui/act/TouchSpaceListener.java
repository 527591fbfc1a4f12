/*
 * Closes the channel manager when a touch on the free space ends, passing -1 to closeWithPosition
 * so the caller gets no selected page.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the free space below the channel panel closes the manager without a chosen channel.
 */
class TouchSpaceListener implements View.OnTouchListener {
	final ChannelManagerActivity activity;

	TouchSpaceListener(final ChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.closeWithPosition(-1);
		}
		// The touch is consumed in every phase, so nothing beneath the space reacts to it.
		return true;
	}
}
