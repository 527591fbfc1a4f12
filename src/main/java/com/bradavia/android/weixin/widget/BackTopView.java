/*
 * Shows and hides a back-to-top image from the scroll state of one attached LoadMoreListView. The
 * view starts hidden, and until attachListView is called onScrollChanged returns at once. Its
 * window registration is tied to attachment: added in onAttachedToWindow and removed in
 * onDetachedFromWindow.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * "Back to top" button for a list. It shows itself once the attached list is scrolled more than
 * one screen of rows down and hides again near the top.
 */
public class BackTopView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {

	private LoadMoreListView listView;

	public BackTopView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}

	public void attachListView(LoadMoreListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A list scroll reports itself through the window's scroll-changed callbacks, so the list's
		// own scroll listener stays free for its owner.
		getViewTreeObserver().addOnScrollChangedListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removal mirrors the registration in onAttachedToWindow, so a detached view no longer
		// runs onScrollChanged.
		getViewTreeObserver().removeOnScrollChangedListener(this);
		super.onDetachedFromWindow();
	}

	/**
	 * This fires for any scroll in the window, not only the list's, so the state is read fresh
	 * from the list each time. The child count stands in for the rows on screen: with 8 rows
	 * shown, first visible position 8 shows the button and 7 hides it. An empty list always hides
	 * it. Visibility is set only when it changes.
	 */
	@Override
	public void onScrollChanged() {
		if (listView == null) {
			return;
		}
		boolean show = listView.getChildCount() > 0 && listView.getFirstVisiblePosition() >= listView.getChildCount();
		int visibility = show ? VISIBLE : GONE;
		if (getVisibility() != visibility) {
			setVisibility(visibility);
		}
	}
}
