/*
 * Runs as the listener of the channel manager's closing animation and acts only when it ends. It
 * builds the result intent, sets it, then finishes the activity, so the caller sees the result
 * after the animation rather than mid-way.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Finishes the channel manager once its closing animation ends, handing the chosen page back to
 * the caller under "position" (-1 when no channel was chosen) with result code 2.
 */
class ChannelCloseAnimationListener implements Animation.AnimationListener {
	final ChannelManagerActivity activity;
	final int position;

	ChannelCloseAnimationListener(final ChannelManagerActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		Intent data = new Intent();
		data.putExtra("position", position);
		// setResult has to run before finish, or the caller would not receive code 2 and the
		// "position" extra.
		activity.setResult(2, data);
		activity.finish();
	}
}
