/*
 * Keeps touch drags inside a ViewPager that is nested in other scrolling parents. On a press it
 * lets the parents intercept and records the start point. During a move that is mainly horizontal,
 * it blocks parent interception unless the pager is already at the first or last page in the
 * direction of the drag, in which case the parent can take the gesture. Up and cancel hand control
 * back to the parents. The allow or block request is passed up the whole parent chain by
 * setParentDisallowIntercept.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 嵌套ViewPager
 * 
 */
public class NestedViewPager extends ViewPager {

	/***************************************************** Vairbales *****************************************************/
	float lastX, lastY;

	/***************************************************** Constructors *****************************************************/
	public NestedViewPager(Context context) {
		super(context);
	}

	public NestedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/***************************************************** Override *****************************************************/

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			PagerAdapter adapter = this.getAdapter();
			// All handling is skipped unless ObjectUtils reports the adapter as not empty; the
			// event is still dispatched below.
			if (ObjectUtils.isNotEmpty(adapter)) {
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// 按下时允许父控件拦截，并记录按下位置
						this.setParentDisallowIntercept(this.getParent(), false);
						lastX = ev.getX();
						lastY = ev.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// 在移动的过程中，判断时候能继续左右移动
						float distanceX = ev.getX() - lastX;
						float distanceY = ev.getY() - lastY;
						// 水平方向滑动，distanceX > 0向右滑动，distanceX < 0向左滑动
						if (Math.abs(distanceY) < Math.abs(distanceX)) {
							// Dragging right on page 0, or left on the last page, gives the
							// gesture to the parent so an outer pager or list can move.
							if ((distanceX > 0 && this.getCurrentItem() == 0) || (distanceX < 0 && this.getCurrentItem() == adapter.getCount() - 1)) {
								// 已到边缘，交给父控件处理
								setParentDisallowIntercept(this.getParent(), false);
							} else {
								setParentDisallowIntercept(this.getParent(), true);
							}
						}
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						setParentDisallowIntercept(this.getParent(), false);
						break;
					default:
						break;
				}
			}
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
		return super.dispatchTouchEvent(ev);
	}

	/***************************************************** Private *****************************************************/
	/**
	 * 递归设置所有父控件是否禁止拦截触摸事件
	 */
	private void setParentDisallowIntercept(ViewParent parent, boolean disallow) {
		// Walks up from the given parent, calling requestDisallowInterceptTouchEvent on each one
		// until getParent returns null.
		if (!ObjectUtils.isNull(parent)) {
			parent.requestDisallowInterceptTouchEvent(disallow);
			ViewParent pparent = parent.getParent();
			if (!ObjectUtils.isNull(pparent)) {
				this.setParentDisallowIntercept(pparent, disallow);
			}
		}
	}
}
