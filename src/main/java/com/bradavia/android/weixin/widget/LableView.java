/*
 * Draws the text through TextView, then strokes a rounded rectangle around the whole view with
 * framePaint.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tag label: a TextView with a rounded border drawn in the frame colour.
 */
public class LableView extends TextView {

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF frameRect = new RectF();

	public LableView(Context context) {
		this(context, null);
	}

	public LableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		// The frame starts in the text colour at construction. Later text colour changes leave it
		// as it is until setFrameColor is called.
		framePaint.setColor(getCurrentTextColor());
	}

	public void setFrameColor(int color) {
		framePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke straddles its path, so the rectangle is inset by half the width to keep the
		// line inside the view. The corner radius is twice the stroke width, 2 dp for a 1 dp
		// stroke.
		float half = framePaint.getStrokeWidth() / 2;
		frameRect.set(half, half, getWidth() - half, getHeight() - half);
		float radius = 2 * framePaint.getStrokeWidth();
		canvas.drawRoundRect(frameRect, radius, radius, framePaint);
	}
}
