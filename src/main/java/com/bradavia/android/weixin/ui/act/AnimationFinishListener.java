/*
 * Finishes the GirlChannelManagerActivity when an animation ends, so the activity closes only
 * after its animation has played; start and repeat events are ignored.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.animation.Animation;

class AnimationFinishListener implements Animation.AnimationListener {
	final GirlChannelManagerActivity activity;

	AnimationFinishListener(final GirlChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
