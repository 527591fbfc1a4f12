/*
 * Swaps the back-to-top drawable during a touch: the plain icon on press down and the
 * pressed-style icon again on release. Returning false leaves the event unconsumed, so the view's
 * own click handling still runs.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.widget.BackTopView;

final class BackTopTouchListener implements View.OnTouchListener
{
	final BackTopView backTopButton;
	final Activity activity;
	
	BackTopTouchListener(BackTopView backTopButton, Activity activity)
	{
		this.backTopButton = backTopButton;
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			backTopButton.setDrawable(activity.getResources().getDrawable(R.drawable.ic_back_top));
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			backTopButton.setDrawable(activity.getResources().getDrawable(R.drawable.ic_back_top_press));
		}
		return false;
	}
}
