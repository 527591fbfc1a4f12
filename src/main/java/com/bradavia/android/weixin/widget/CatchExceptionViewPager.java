/*
 * Wraps both ViewPager touch entry points in the same guard, so only the event that throws is
 * lost.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages: a zoom view inside can hand it a broken multi-touch stream, which
 * makes ViewPager throw "pointerIndex out of range". Such a touch is dropped instead.
 */
public class CatchExceptionViewPager extends ViewPager {

	public CatchExceptionViewPager(Context context) {
		super(context);
	}

	public CatchExceptionViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Not intercepting leaves the event with the child views.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false marks this event as not consumed.
			return false;
		}
	}
}
