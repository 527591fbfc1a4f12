/*
 * Feeds every touch reaching this layout to a GestureDetector before normal dispatch. The
 * detector's onFling filter decides whether the callback hears a left or right direction.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import android.widget.FrameLayout;

import com.bradavia.android.weixin.impl.GestureResultImpl;
import com.bradavia.android.weixin.impl.GestureResultImpl.GestureDirection;

/**
 * FrameLayout that watches the touches passing to its children for a fast, mostly horizontal
 * fling and reports its direction to the callback. The children still get every touch.
 */
public class GestureFrameLayout extends FrameLayout {

	private GestureResultImpl callBack;

	private final GestureDetector detector;

	private final int minDistance;

	public GestureFrameLayout(Context context) {
		super(context);
		// 80 dp in pixels, for example 160 at density 2.
		minDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The first event of a fling can be null, and such a fling is ignored.
				if (callBack == null || e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// Horizontal only when the sideways move is at least twice the vertical one.
				if (Math.abs(dx) < minDistance || Math.abs(dx) < 2 * Math.abs(dy)) {
					return false;
				}
				// At density 2, dx 200 with dy 90 passes (200 >= 180) and reports Right, while dy
				// 120 fails the twice rule.
				callBack.onGestureResult(dx > 0 ? GestureDirection.Right : GestureDirection.Left);
				return true;
			}
		});
	}

	/**
	 * null stops the reports.
	 */
	public void setGestureActionCallBack(GestureResultImpl callBack) {
		this.callBack = callBack;
	}

	/**
	 * The detector's result is ignored and super always runs, so watching never takes a touch from
	 * a child.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
