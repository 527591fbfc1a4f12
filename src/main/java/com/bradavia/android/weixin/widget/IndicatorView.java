/*
 * Paints a dim veil over its whole area in onDraw, then punches a transparent circle where the
 * target view sits. The target's position is measured afresh on each draw.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * Guide overlay: dims the whole view except a round window over the indicated view. A tap
 * anywhere goes to the click handle.
 */
public class IndicatorView extends View {

	private View indicatorView;

	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final int[] targetLocation = new int[2];

	private final int[] ownLocation = new int[2];

	public IndicatorView(Context context) {
		super(context);
		// Clearing pixels needs an own layer.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		// CLEAR erases to transparent instead of drawing a colour, which makes the hole.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public void setIndicatorView(View indicatorView) {
		this.indicatorView = indicatorView;
		invalidate();
	}

	public void setClickHandle(View.OnClickListener listener) {
		setOnClickListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
		if (indicatorView == null) {
			return;
		}
		// Both window positions are read so the target's spot is expressed in this view's
		// coordinates. A target at (200, 500) under an overlay at (0, 75), 80 x 40 in size, gives
		// centre (240, 445) and radius 40, half the longer side.
		indicatorView.getLocationInWindow(targetLocation);
		getLocationInWindow(ownLocation);
		float cx = targetLocation[0] - ownLocation[0] + indicatorView.getWidth() / 2f;
		float cy = targetLocation[1] - ownLocation[1] + indicatorView.getHeight() / 2f;
		float radius = Math.max(indicatorView.getWidth(), indicatorView.getHeight()) / 2f;
		canvas.drawCircle(cx, cy, radius, clearPaint);
	}
}
