/*
 * Clips the superclass's own drawing in onDraw with a circle path that is rebuilt on every draw
 * from the current size and padding.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips its image to the largest circle that fits its content area.
 */
public class CircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Path clipping needs software drawing on older hardware-accelerated devices.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Centre and radius come from the padded area. A 120 x 100 view with 10 padding on each side
	 * gives a 100 x 80 area, centre (60, 50) and radius 40. save and restore keep the clip from
	 * reaching anything drawn after the image.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		clipPath.reset();
		clipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
