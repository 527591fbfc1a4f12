/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and keeps two pieces of
 * pager state: currentPosition with currentPositionOffset for the indicator, and the pager's
 * current item for the text colours. setViewPager must come first, since it registers the inner
 * PageListener and builds the tabs. That listener updates the state, scrolls the row and forwards
 * each callback to the delegate set with setOnPageChangeListener. Calling notifyDataSetChanged
 * again rebuilds the tabs after the adapter changes.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles for a ViewPager. The tab of the current page is drawn in the text
 * colour with an indicator bar under it that follows the pager while it is dragged; the row
 * scrolls to keep that tab in view. A tap on a tab is reported to the tab-click listener and then
 * selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Text colour of the unselected tabs; the selected one uses textColor.
	 */
	private static final int NORMAL_TEXT_COLOR = 0xFF808080;

	private final LinearLayout tabsContainer;

	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final PageListener pageListener = new PageListener();

	private ViewPager pager;

	private ViewPager.OnPageChangeListener delegatePageListener;

	private OnTabClickListener tabClickListener;

	private int currentPosition = 0;

	private float currentPositionOffset = 0f;

	/**
	 * Last value given to scrollTo, used to skip repeated scrolls to the same place.
	 */
	private int lastScrollX = 0;

	private int textColor = Color.BLACK;

	private final int indicatorHeight;

	private final int tabPadding;

	/**
	 * Margin kept to the left of the followed tab, so it does not sit flush against the edge.
	 */
	private final int scrollOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches the container to the strip's width when the tabs are narrower.
		// setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and the
		// indicator is drawn there.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (14 * density);
		scrollOffset = (int) (52 * density);
		indicatorPaint.setColor(textColor);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
	}

	public void setViewPager(ViewPager pager) {
		// The adapter is read at once to build the tabs, so a pager without one is refused.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.tabClickListener = listener;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		updateTabStyles();
	}

	public void setIndicatorColor(int indicatorColor) {
		indicatorPaint.setColor(indicatorColor);
		invalidate();
	}

	public LinearLayout getTabContainerView() {
		return tabsContainer;
	}

	/**
	 * Rebuilds the tabs from the pager adapter's titles.
	 */
	public void notifyDataSetChanged() {
		if (pager == null) {
			return;
		}
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title);
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
		// Tab positions are known only after layout, so the first scroll to the current tab waits
		// for the next global layout. The listener removes itself so it runs once.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if (pager != null) {
					currentPosition = pager.getCurrentItem();
					scrollToChild(currentPosition, 0);
				}
			}
		});
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tabClickListener != null) {
					tabClickListener.onTabClick(position);
				}
				if (pager != null) {
					pager.setCurrentItem(position);
				}
			}
		});
		tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	private void updateTabStyles() {
		// Styles follow the pager's current item, not currentPosition, which moves during drags.
		int selected = pager == null ? 0 : pager.getCurrentItem();
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View child = tabsContainer.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == selected ? textColor : NORMAL_TEXT_COLOR);
			}
		}
	}

	private void scrollToChild(int position, int offset) {
		if (position < 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The offset is subtracted except for the first tab at rest, which stays at scroll 0. At
		// density 2, scrollOffset is 104, so a tab at left 400 scrolls the row to 296.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor, with no tabs, or when currentPosition lies past
		// the last tab.
		if (isInEditMode() || tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// While dragging, the bar moves and stretches towards the next tab.
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend by the drag fraction. At 0.25, going from a tab spanning 100 to 200
			// towards one spanning 200 to 320, the bar spans 125 to 230.
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		// The bar sits on the strip's bottom edge and is indicatorHeight tall.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

	/**
	 * Tab taps, called before the tapped tab's page is selected (so the pager still shows the
	 * previous page; a tap on the current tab leaves the two positions equal).
	 */
	public interface OnTabClickListener {

		void onTabClick(int position);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// During a drag, position is the left page of the visible pair and positionOffset the
			// fraction towards the next one, so the row scrolls by that fraction of the tab's
			// width.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// At rest the row is re-aligned to the settled page with no drag offset; pager is set
			// before this listener is registered, so it is non-null here.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// In each callback the strip's own handling runs before the delegate's.
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
