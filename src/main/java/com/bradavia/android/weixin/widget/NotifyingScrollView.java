/*
 * Adds a scroll-position callback to ScrollView. onScrollChanged runs the normal ScrollView
 * handling first, then passes this view with the new and old offsets to a single
 * OnScrollPositionListener. Setting a new listener replaces the previous one, and setting null
 * stops the callbacks.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 滚动监听
 * 
 */
public class NotifyingScrollView extends ScrollView {

	/***************************************************** Variables *****************************************************/
	private OnScrollPositionListener scrollListener;

	/***************************************************** Constructors *****************************************************/
	public NotifyingScrollView(Context context) {
		this(context, null);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/***************************************************** Override *****************************************************/
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// super runs first, so the view's own scroll handling is done before the listener is
		// called.
		super.onScrollChanged(x, y, oldX, oldY);
		// With no listener set, scroll changes are not reported.
		if (ObjectUtils.isNotNull(scrollListener)) {
			scrollListener.onScrollPositionChanged(this, x, y, oldX, oldY);
		}
	}

	/***************************************************** Public *****************************************************/

	public void setOnScrollListener(OnScrollPositionListener listener) {
		// Passing null turns off the callbacks.
		scrollListener = listener;
	}

	/***************************************************** Interface *****************************************************/
	public static interface OnScrollPositionListener {

		/**
		 * x and y are the new scroll offsets and oldX and oldY the previous ones, so y - oldY > 0
		 * means the content scrolled down.
		 */
		void onScrollPositionChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
	}

}
