/*
 * Draws the image through ImageView and then, only when videoFlag is set, paints the badge. One
 * paint is reused, with its style and colour reset before each shape.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * List cover image. With the video flag set it draws a play badge over the middle of the image.
 */
public class ListArticleImageView extends ImageView {

	private boolean videoFlag = false;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Path triangle = new Path();

	public ListArticleImageView(Context context) {
		this(context, null);
	}

	public ListArticleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListArticleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setVideoFlag(boolean videoFlag) {
		// Redraws only on an actual change.
		if (this.videoFlag != videoFlag) {
			this.videoFlag = videoFlag;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!videoFlag) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Badge size follows the shorter side. A 200 x 150 view gives r 30, a 3-pixel ring, and a
		// triangle from (cx - 10, cy - 15) to (cx + 15, cy) and back to (cx - 10, cy + 15).
		float r = Math.min(getWidth(), getHeight()) / 5f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(128, 0, 0, 0));
		canvas.drawCircle(cx, cy, r, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(r / 10f);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, r, paint);
		triangle.reset();
		triangle.moveTo(cx - r / 3f, cy - r / 2f);
		triangle.lineTo(cx + r / 2f, cy);
		triangle.lineTo(cx - r / 3f, cy + r / 2f);
		triangle.close();
		// The triangle reuses the white set for the ring; only the style goes back to fill.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(triangle, paint);
	}
}
