/*
 * Measures and lays out children with the same wrap rule: a child starts a new line when the
 * current line is non-empty and the child's width with margins would pass the inner width.
 * onMeasure sums the line heights and keeps the widest line, and onLayout repeats the walk to
 * place each child. GONE children take no space in either pass. The layout-params overrides make
 * every child carry FlowLayoutParams, which both passes cast to.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that places its children left to right and starts a new line when the next child
 * does not fit the width. Child margins are kept.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width there is no limit, so onMeasure keeps everything on one line.
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int maxLineWidth = widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child is measured against the full spec with nothing counted as used, so a
			// child is never squeezed to fit the rest of its line.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Take an inner width of 300 and children 120, 120 and 100 wide. The first two make a
			// 240 line, and the third would reach 340, so it starts line two. The lineWidth > 0
			// test lets a child wider than the line sit alone on its line, with no empty line left
			// before it.
			if (!unbounded && lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// The last line is added here because inside the loop only wraps add line heights. An
		// empty layout measures as its padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// x above the left padding means the line already holds a child, matching the
			// lineWidth > 0 test in onMeasure.
			if (x > getPaddingLeft() && x + childWidth > maxRight) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof FlowLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new FlowLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Margins survive conversion when the given params already carry them; other params start
		// with zero margins.
		return p instanceof MarginLayoutParams ? new FlowLayoutParams((MarginLayoutParams) p) : new FlowLayoutParams(p);
	}

	public static class FlowLayoutParams extends MarginLayoutParams {

		public FlowLayoutParams(int width, int height) {
			super(width, height);
		}

		public FlowLayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public FlowLayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public FlowLayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
