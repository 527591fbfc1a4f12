/*
 * Adds a scroll-offset callback to WebView. onScrollChanged lets WebView handle the change, then
 * reports the new and old offsets to a single OnScrollChangedListener. The two-argument
 * constructor passes the platform webViewStyle attribute, so XML-inflated instances get the
 * default WebView style.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 通知Webview
 * 
 */
public class NotifyingWebView extends WebView {

	/***************************************************** Variables *****************************************************/
	private OnScrollChangedListener mScrollChangedListener;

	/***************************************************** Constructors *****************************************************/
	public NotifyingWebView(Context context) {
		this(context, null);
	}

	public NotifyingWebView(Context context, AttributeSet attrs) {
		// Uses the platform webViewStyle as the default style instead of 0.
		this(context, attrs, android.R.attr.webViewStyle);

	}

	public NotifyingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	/***************************************************** Override *****************************************************/
	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// WebView processes the change first, then the listener is told.
		super.onScrollChanged(x, y, oldX, oldY);

		// Without a listener, scroll changes are not reported.
		if (ObjectUtils.isNotNull(mScrollChangedListener)) {
			mScrollChangedListener.onScrollPositionChanged(x, y, oldX, oldY);
		}
	}

	/***************************************************** Public*****************************************************/

	public void setOnScrollListener(OnScrollChangedListener scrollChangedListener) {
		// Passing null stops the callbacks.
		mScrollChangedListener = scrollChangedListener;
	}
	/***************************************************** Interfaces *****************************************************/

	/**
	 * 滚动监听
	 * 
	 */
	public interface OnScrollChangedListener {

		/**
		 * Unlike NotifyingScrollView's listener, this callback does not receive the view, only the
		 * new and old offsets.
		 */
		void onScrollPositionChanged(int x, int y, int oldX, int oldY);
	}

}
