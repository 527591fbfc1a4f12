/*
 * Closes the category picker when a touch on the background ends, by asking
 * GirlChannelManagerActivity to run its closing animation.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the dimmed background outside the category grid closes the picker.
 */
class BackgroundTouchListener implements View.OnTouchListener {
	final GirlChannelManagerActivity activity;

	BackgroundTouchListener(final GirlChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.closeWithAnimation();
		}
		// Returning true consumes every touch, so the down and move events never reach views
		// underneath; only the final lift starts the close.
		return true;
	}
}
