/*
 * Builds its own content tree inside the ScrollView: a vertical body holding a row of equal-width
 * column layouts, with a footer layout below it. populate asks the adapter for item views and puts
 * each one into whichever column is currently shortest, using heights tracked in columnHeights.
 * The adapter's observer calls populate with relayoutAll false on onChanged and true on
 * onInvalidated. Visible positions come from comparing each item's top and bottom, in content
 * coordinates, with the scrolled range. After every populate that range is reported again on a
 * later main-loop pass.
 */
package com.bradavia.android.weixin.widget.pinterest.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.bradavia.android.weixin.widget.pinterest.base.PinterestAbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Staggered list: the adapter's views are laid out in columns of equal width, each new item going
 * to the column that is shortest at that moment; footer views follow below all columns. When the
 * adapter only grew (a page appended), the new items are added to the columns in place; any other
 * change lays all items out again.
 */
public class PinterestListView extends PinterestAbsListView {

	private final LinearLayout columnsLayout;

	private final LinearLayout footerLayout;

	/**
	 * Column layouts from left to right; their number is the column count, which the constructor
	 * sets to two.
	 */
	private final List<LinearLayout> columns = new ArrayList<LinearLayout>();

	/**
	 * Placed item views indexed by adapter position, so itemViews.get(i) shows item i.
	 */
	private final List<View> itemViews = new ArrayList<View>();

	/**
	 * Sum of measured item heights per column, used only to choose the next column; null until the
	 * first populate.
	 */
	private int[] columnHeights;

	private ListAdapter adapter;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate(false);
		}

		@Override
		public void onInvalidated() {
			populate(true);
		}
	};

	public PinterestListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		columnsLayout = new LinearLayout(context);
		columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		body.addView(columnsLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		body.addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(body, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Creates the columns and runs a first populate, which places nothing because there is no
		// adapter yet.
		setColumnCount(2);
	}

	private void setColumnCount(int count) {
		columns.clear();
		columnsLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			LinearLayout column = new LinearLayout(getContext());
			column.setOrientation(LinearLayout.VERTICAL);
			// A width of 0 with weight 1 splits the row into equal shares.
			columnsLayout.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
			columns.add(column);
		}
		populate(true);
	}

	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered first, so its later changes no longer rebuild this list.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		populate(true);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void addFooterView(View view) {
		footerLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Items plus footer views.
	 */
	@Override
	public int getCount() {
		// Positions after the items are the footers, matching what getLastVisiblePosition returns.
		return itemViews.size() + footerLayout.getChildCount();
	}

	@Override
	public int getFirstVisiblePosition() {
		int top = getScrollY();
		for (int i = 0; i < itemViews.size(); i++) {
			// Returns the first item, in adapter order rather than by column, whose bottom lies
			// below the scroll top. When no item qualifies it returns itemViews.size(), which is 0
			// for an empty list.
			if (bottomOf(itemViews.get(i)) > top) {
				return i;
			}
		}
		return itemViews.size();
	}

	@Override
	public int getLastVisiblePosition() {
		int bottom = getScrollY() + getHeight();
		// Footers are checked from the last upward; the first one whose top is above the bottom
		// edge gives the last visible position, itemViews.size() + i.
		for (int i = footerLayout.getChildCount() - 1; i >= 0; i--) {
			View footer = footerLayout.getChildAt(i);
			if (footerLayout.getTop() + footer.getTop() < bottom) {
				return itemViews.size() + i;
			}
		}
		int last = -1;
		// Otherwise the result is the highest-index item whose top is above the bottom edge. It is
		// -1 when there is none, which reportScroll turns into a visible count of 0.
		for (int i = 0; i < itemViews.size(); i++) {
			if (topOf(itemViews.get(i)) < bottom) {
				last = i;
			}
		}
		return last;
	}

	private int topOf(View item) {
		View column = (View) item.getParent();
		// An item's top is relative to its column, so the column's offset and the columns layout's
		// offset are added to get content coordinates.
		return columnsLayout.getTop() + column.getTop() + item.getTop();
	}

	private int bottomOf(View item) {
		return topOf(item) + item.getHeight();
	}

	private void populate(boolean relayoutAll) {
		int count = adapter == null ? 0 : adapter.getCount();
		// Everything is rebuilt when asked, when the adapter shrank, or on the first run;
		// otherwise only the items added at the end are new.
		if (relayoutAll || count < itemViews.size() || columnHeights == null) {
			for (LinearLayout column : columns) {
				column.removeAllViews();
			}
			itemViews.clear();
			columnHeights = new int[columns.size()];
		} else {
			// Rows already placed are bound again in place, since their data may have changed.
			for (int i = 0; i < itemViews.size(); i++) {
				adapter.getView(i, itemViews.get(i), (ViewGroup) itemViews.get(i).getParent());
			}
		}
		// Column width comes from the view's width, or from the screen width before the first
		// layout; 720 px over 2 columns gives 360.
		int columnWidth = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / Math.max(columns.size(), 1);
		for (int i = itemViews.size(); i < count && !columns.isEmpty(); i++) {
			int target = 0;
			// The shortest column wins and ties go to the leftmost. Heights {500, 420} send the
			// item to column 1, whose total then grows by the item's measured height.
			for (int c = 1; c < columnHeights.length; c++) {
				if (columnHeights[c] < columnHeights[target]) {
					target = c;
				}
			}
			LinearLayout column = columns.get(target);
			View item = adapter.getView(i, null, column);
			column.addView(item);
			ViewGroup.LayoutParams lp = item.getLayoutParams();
			// A non-negative height in the params is measured exactly. MATCH_PARENT, WRAP_CONTENT
			// or missing params are measured unbounded, so the item takes its content's own
			// height.
			int heightSpec = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// The item is measured here, before layout, so its column's height is already correct
			// when the next item is placed.
			item.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), heightSpec);
			columnHeights[target] += item.getMeasuredHeight();
			itemViews.add(item);
		}
		// Posted so that the visible range is computed on a later main-loop pass rather than
		// inside populate.
		post(new Runnable() {
			@Override
			public void run() {
				reportScroll();
			}
		});
	}

	/**
	 * Item layout params; an item's fixed height is kept when it is placed in its column.
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
