/*
 * Removes the "+1" label when its animation ends. The parent of the stored wrapper is looked up at
 * that moment, which matches where PlusOneAnimator added the label. Start, cancel and repeat
 * events are ignored.
 */
package com.bradavia.android.weixin.helper;

import android.view.ViewGroup;
import android.widget.TextView;

final class RemoveViewOnEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener
{
	final ViewGroup	group;
	final TextView	label;
	
	RemoveViewOnEndListener(ViewGroup zanIconWrapper, TextView txtPlus)
	{
		this.group = zanIconWrapper;
		this.label = txtPlus;
	}
	
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator arg0)
	{}
	
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0)
	{
		ViewGroup itemContainer = (ViewGroup) group.getParent();
		itemContainer.removeView(label);
	}
	
	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0)
	{}
	
	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0)
	{}
}
