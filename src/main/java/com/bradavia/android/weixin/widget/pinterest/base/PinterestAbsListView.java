/*
 * Turns ScrollView scrolling into list-style scroll callbacks. dispatchTouchEvent tracks whether a
 * finger is down. onScrollChanged reports touch scrolling or flinging, together with the visible
 * range. A delayed idleCheck reports idle once 80 ms pass with no further scroll and no finger
 * down. Subclasses supply the count and visible positions that reportScroll passes on.
 */
package com.bradavia.android.weixin.widget.pinterest.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scrolling base of the staggered list: reports scroll positions and scroll states (idle once
 * the content has stopped moving and no finger is down) to its OnScrollListener. Subclasses say
 * which item positions are on screen.
 */
public abstract class PinterestAbsListView extends ScrollView {

	/**
	 * Every scroll and every finger lift pushes the idle check back by this many milliseconds.
	 */
	private static final long IDLE_DELAY = 80;

	private OnScrollListener scrollListener;

	/**
	 * The last state reported, so that each change reaches the listener only once.
	 */
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	private boolean touching;

	private final Runnable idleCheck = new Runnable() {
		@Override
		public void run() {
			// A finger that is still down holds the content, so that does not count as idle.
			if (!touching) {
				reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
		}
	};

	public PinterestAbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public abstract int getCount();

	public abstract int getFirstVisiblePosition();

	public abstract int getLastVisiblePosition();

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
			removeCallbacks(idleCheck);
			// Lifting the finger without any scroll still reaches idle after the delay; a fling
			// that follows reschedules the check from onScrollChanged.
			postDelayed(idleCheck, IDLE_DELAY);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Movement with no finger down is reported as a fling.
		reportScrollState(touching ? OnScrollListener.SCROLL_STATE_TOUCH_SCROLL : OnScrollListener.SCROLL_STATE_FLING);
		removeCallbacks(idleCheck);
		postDelayed(idleCheck, IDLE_DELAY);
		reportScroll();
	}

	/**
	 * Tells the listener which positions are on screen; also after the content changed.
	 */
	protected void reportScroll() {
		if (scrollListener != null) {
			int first = getFirstVisiblePosition();
			int last = getLastVisiblePosition();
			// Worked count: first 3 and last 7 give 5 visible items, and a last below first
			// (nothing on screen) gives 0.
			scrollListener.onScroll(this, first, last < first ? 0 : last - first + 1, getCount());
		}
	}

	private void reportScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	public interface OnScrollListener {

		int SCROLL_STATE_IDLE = 0;

		int SCROLL_STATE_TOUCH_SCROLL = 1;

		int SCROLL_STATE_FLING = 2;

		void onScrollStateChanged(PinterestAbsListView view, int scrollState);

		void onScroll(PinterestAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}
}
