/*
 * Shows a red "+1" label that fades out while rising from the given point. The label is added to
 * the parent of the icon wrapper, placed at the passed coordinates and animated for 600 ms;
 * RemoveViewOnEndListener removes it from that same parent when the animation ends.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

public class PlusOneAnimator
{
	public static void showPlusOne(Activity context, ViewGroup zanIconWrapper, View zanIcon, float zanCurrentX, float zanCurrentY)
	{
		// zanIconWrapper is not checked here, so it and its parent must be non-null.
		if (ObjectUtils.isNull(context) || ObjectUtils.isNull(zanIcon))
			return;
		
		final TextView txtPlus = new TextView(context);
		txtPlus.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		txtPlus.setText("+1");
		txtPlus.setTextColor(context.getResources().getColor(R.color.text_red));
		
		ViewGroup itemContainer = (ViewGroup) zanIconWrapper.getParent();
		itemContainer.addView(txtPlus);
		
		// 起位置
		com.nineoldandroids.view.ViewHelper.setX(txtPlus, zanCurrentX);
		com.nineoldandroids.view.ViewHelper.setY(txtPlus, zanCurrentY);
		
		// 透明度1-0，上升半个图标高度
		com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
		com.nineoldandroids.animation.ObjectAnimator anim1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(txtPlus, "alpha", new float[] { 1.0f, 0.0f });
		// The label rises by half the icon height using integer division; e.g. starting Y 300 with
		// a 41 px icon ends at 280.
		com.nineoldandroids.animation.ObjectAnimator anim2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(txtPlus, "translationY", new float[] { zanCurrentY, zanCurrentY - zanIcon.getHeight() / 2 });
		animSet.playTogether(anim1, anim2);
		animSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animSet.addListener(new RemoveViewOnEndListener(zanIconWrapper, txtPlus));
		animSet.setDuration(600).start();
	}
}
