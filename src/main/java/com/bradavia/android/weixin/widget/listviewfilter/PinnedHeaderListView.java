/*
 * Adds three views to a ListView, which the list lays out and draws itself on top of its rows: a
 * pinned section header, an index bar along the right edge and a centred letter preview. The owner
 * supplies them through the setters and must call updateHeader from its scroll listener. The
 * adapter, possibly wrapped because of list headers, must implement PinnedHeaderAdapter so it can
 * fill the header and say where it goes. onLayout sizes all three after the normal layout and
 * dispatchDraw paints them after the rows. dispatchTouchEvent sends gestures that start over the
 * bar to the IndexBarView instead of the list.
 */
package com.bradavia.android.weixin.widget.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;

/**
 * ListView that keeps the header of the current section pinned at its top (the adapter is a
 * PinnedHeaderAdapter and the owner calls updateHeader from onScroll), and can show an index bar
 * along its right edge with a preview of the section letter in the middle while it is touched.
 */
public class PinnedHeaderListView extends ListView {

	private View headerView;

	/**
	 * Set by updateHeader; it is false while the first visible row is itself a section row, and no
	 * header is drawn then.
	 */
	private boolean headerVisible;

	/**
	 * The header's measured size, refreshed on every measureHeader call.
	 */
	private int headerWidth;

	private int headerHeight;

	private IndexBarView indexBarView;

	/**
	 * Visible by default; hiding the bar also stops dispatchTouchEvent from routing touches to it.
	 */
	private boolean indexBarVisible = true;

	private View previewView;

	private TextView previewText;

	private boolean previewVisible;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		// Drawn over the rows, so it must not keep its own edge fading.
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	public void setIndexBarView(IndexBarView indexBarView) {
		this.indexBarView = indexBarView;
		requestLayout();
	}

	public void setIndexBarVisibility(boolean visible) {
		this.indexBarVisible = visible;
		invalidate();
	}

	public void setPreviewView(View previewView) {
		this.previewView = previewView;
		// The preview may be a TextView itself or a layout holding one with id txv_city_selection;
		// if neither exists, previewText is null and showPreview only toggles visibility.
		this.previewText = previewView instanceof TextView ? (TextView) previewView : (TextView) previewView.findViewById(R.id.txv_city_selection);
		requestLayout();
	}

	private PinnedHeaderAdapter getPinnedAdapter() {
		ListAdapter adapter = getAdapter();
		// ListView wraps its adapter in a HeaderViewListAdapter once header or footer views exist,
		// so the wrapped adapter is taken out before the interface check.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// null when the adapter is not a PinnedHeaderAdapter, in which case updateHeader does
		// nothing.
		return adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	/**
	 * Places the pinned header for the given first visible list position.
	 */
	public void updateHeader(int firstVisibleItem) {
		PinnedHeaderAdapter adapter = getPinnedAdapter();
		if (headerView == null || adapter == null) {
			return;
		}
		// Header views come before the data rows, so subtracting their count turns the list
		// position into the adapter's data position.
		int dataPosition = firstVisibleItem - getHeaderViewsCount();
		switch (adapter.getSectionType(dataPosition)) {
		case 1:
			adapter.updatePinnedHeader(headerView, dataPosition);
			layoutHeader(0);
			headerVisible = true;
			break;
		case 2:
			adapter.updatePinnedHeader(headerView, dataPosition);
			View firstView = getChildAt(0);
			// Worked case: with a header 40 px tall and the first row's bottom at 25 px, the
			// header goes to top -15 and looks pushed up by the next section. From a bottom of 40
			// px on it sits at 0, and with no child row it also sits at 0.
			int bottom = firstView == null ? headerHeight : firstView.getBottom();
			layoutHeader(bottom < headerHeight ? bottom - headerHeight : 0);
			headerVisible = true;
			break;
		default:
			headerVisible = false;
			break;
		}
		invalidate();
	}

	private void layoutHeader(int top) {
		measureHeader();
		headerView.layout(0, top, headerWidth, top + headerHeight);
	}

	private void measureHeader() {
		// The header is measured at exactly the list's width, and its height is capped at the
		// list's height.
		measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();
	}

	/**
	 * Called by the index bar while it is touched: shows the letter, or hides the preview for null.
	 */
	void showPreview(String letter) {
		// The preview shows only for a non-null letter and only when a preview view exists.
		previewVisible = letter != null && previewView != null;
		if (previewVisible && previewText != null) {
			previewText.setText(letter);
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// After every layout the header is measured and placed again, because the list's size
			// or first row may have changed.
			measureHeader();
			updateHeader(getFirstVisiblePosition());
		}
		int width = r - l;
		int height = b - t;
		if (indexBarView != null) {
			// The bar's width comes from its layout params when that width is positive, and is 24
			// dp otherwise (48 px at density 2). The bar fills the full height at the right edge.
			int barWidth = indexBarView.getLayoutParams() != null && indexBarView.getLayoutParams().width > 0 ? indexBarView.getLayoutParams().width
					: (int) (24 * getResources().getDisplayMetrics().density);
			indexBarView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			indexBarView.layout(width - barWidth, 0, width, height);
		}
		if (previewView != null) {
			previewView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			int pw = previewView.getMeasuredWidth();
			int ph = previewView.getMeasuredHeight();
			// Centres the preview; for example, a 100×100 preview in a 480×800 list spans from
			// 190,350 to 290,450.
			previewView.layout((width - pw) / 2, (height - ph) / 2, (width + pw) / 2, (height + ph) / 2);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// These are drawn after the rows and in this order, so the preview lies over the bar and
		// the bar over the header.
		super.dispatchDraw(canvas);
		if (headerView != null && headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
		if (indexBarView != null && indexBarVisible) {
			drawChild(canvas, indexBarView, getDrawingTime());
		}
		if (previewView != null && previewVisible) {
			drawChild(canvas, previewView, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A gesture goes to the bar when it starts at or to the right of the bar's left edge. It
		// keeps going to the bar for as long as the bar reports touching, even after the finger
		// leaves the strip.
		if (indexBarView != null && indexBarVisible && (indexBarView.isTouching() || (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() >= indexBarView.getLeft()))) {
			MotionEvent local = MotionEvent.obtain(ev);
			// A copy of the event is moved into the bar's own coordinates, leaving the original
			// event unchanged; the copy is recycled after use.
			local.offsetLocation(-indexBarView.getLeft(), -indexBarView.getTop());
			indexBarView.onTouchEvent(local);
			local.recycle();
			// Returning true keeps the rest of the gesture coming here, and the list's own
			// scrolling never sees it.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
