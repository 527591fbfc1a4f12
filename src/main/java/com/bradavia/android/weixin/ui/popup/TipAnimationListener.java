/*
 * When the hide animation ends, it removes the tip's container from its parent through
 * TipPopup.removeContainer; the start and repeat callbacks do nothing.
 */
package com.bradavia.android.weixin.ui.popup;

import android.view.animation.Animation;

/**
 * @Doc 提示气泡隐藏动画监听器
 */
class TipAnimationListener implements Animation.AnimationListener
{

	final TipDismissTask task;

	TipAnimationListener(TipDismissTask task)
	{
		this.task = task;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		TipPopup.removeContainer(task.container);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}
}
