/*
 * Runs after the display delay and slides the tip text out toward the top. The container is
 * removed later, in TipAnimationListener, once this animation ends.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Doc 移除气泡任务
 */
final class TipDismissTask implements Runnable
{

	final Context		context;
	final ViewGroup		container;
	final TextView		tipView;

	TipDismissTask(Context context, ViewGroup container, TextView tipView)
	{
		this.context = context;
		this.container = container;
		this.tipView = tipView;
	}

	@Override
	public void run()
	{
		if (!ObjectUtils.isNull(this.context))
		{
			Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
			// fillAfter keeps the tip at its end position, so it does not jump back into view
			// before the container is removed.
			hideAnim.setFillAfter(true);
			hideAnim.setAnimationListener(new TipAnimationListener(this));

			tipView.startAnimation(hideAnim);
		}
	}
}
