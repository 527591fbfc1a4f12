/*
 * Draws a four-stop size picker, with the labels 小, 中, 大 and 特大 added in initPaints, on top of a
 * TextView. onDraw paints a horizontal line, one circle for each label with a larger circle at
 * currentPosition, and the labels below. On touch up, onTouchEvent maps the x coordinate to the
 * nearest stop, redraws, and reports the new index to OnChoiceChangedListener. Colors and the unit
 * size come from the MultChoice styleable attributes, and every radius and offset is a multiple of
 * unitSize.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MulitChoiceCheckBox extends TextView {

	/**************************************************** Variables *****************************************************/

	// /////////////////////Paint///////////////////////////
	private Paint linePaint = new Paint();

	/**
	 * Fill for the circles that are not selected.
	 */
	private Paint circlePaint = new Paint();

	private Paint selectedCirclePaint = new Paint();

	private Paint textPaint = new Paint();

	// /////////////////////Paint///////////////////////////

	private int lineColor = 0; /* 内条线颜色 */

	/**
	 * Base length in pixels: the line stroke width, unselected radius 2×, selected radius 3×, and
	 * label gap 4×.
	 */
	private int unitSize = 0; /* 单元尺寸大小 */

	private int normalColor = 0; /* 正常点颜色 */

	private int selectedColor = 0; /* 选中点颜色 */

	private int textColor = 0; /* 字体颜色 */

	/**
	 * Index into labels of the selected stop.
	 */
	private int currentPosition = 0; /* 当前位置 */

	/**
	 * Filled in initPaints; the spacing uses labels.size() - 1 as a divisor, so it needs at least
	 * two entries.
	 */
	private List<String> labels = new ArrayList<String>();
	// 选择监听
	private OnChoiceChangedListener checkListener;

	/**************************************************** Constructor *****************************************************/

	public MulitChoiceCheckBox(Context context) {
		this(context, null);
	}

	public MulitChoiceCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MulitChoiceCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 获取属性集
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MultChoice);
		// Reads attributes by styleable index, falling back to app colors; unitSize defaults to 5
		// pixels.
		lineColor = array.getColor(1, getResources().getColor(R.color.bg_gray));
		unitSize = array.getDimensionPixelSize(0, 5);
		normalColor = array.getColor(2, getResources().getColor(R.color.bg_gray));
		selectedColor = array.getColor(3, getResources().getColor(R.color.btn_green_normal));
		textColor = array.getColor(4, getResources().getColor(R.color.text_black_light));
		// The TypedArray must be recycled once all values are read.
		array.recycle();

		// Runs after the attribute fields are set, since the paints copy those values.
		initPaints();
	}

	/**************************************************** Override *****************************************************/

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every action so the view keeps receiving the gesture through ACTION_UP.
		switch (event.getAction()) {

			case MotionEvent.ACTION_UP:
				int x = (int) event.getX();
				int newIndex = currentPosition;

				// With a width of 300 and four labels, divideX is 100, so stop i covers x from
				// 100i-50 to 100i+50, exclusive at both ends.
				int divideX = getWidth() / (labels.size() - 1);
				for (int i = 0; i < labels.size(); i++) {// 获得x值，获得点
					// For x = 140, stop 1's range (50, 150) matches; x = 50 matches no range, so
					// the selection stays the same.
					if ((x > (divideX * i - (divideX / 2)) && x < (divideX * i + 0 + (divideX / 2)))) {
						newIndex = i;
						break;
					}
				}
				// The listener fires only when the index actually changes.
				if (newIndex != currentPosition) {
					currentPosition = newIndex;
					// 重新绘制
					invalidate();
					if (ObjectUtils.isNotNull(checkListener)) {
						checkListener.onChoiceChanged(currentPosition);
					}
				}
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width;
		width = getWidth();
		int paddingLeft, paddingTop, paddingRight;
		paddingLeft = getPaddingLeft();
		paddingTop = getPaddingTop();
		paddingRight = getPaddingRight();

		int startX, startY, endX, endY;
		// Example: with unitSize 5 the selected radius is 15, and the line and circle centres sit
		// 15 pixels below the top padding.
		int radious = 3 * unitSize;
		endX = width - paddingRight;
		startX = paddingLeft;
		startY = paddingTop + radious;
		endY = paddingTop + radious;
		// 先画线
		canvas.drawLine(startX, startY, endX, endY, linePaint);
		int circleCenterX, circleCenterY = paddingTop + radious; // 圆心坐标
		// Spacing is based on endX, so right padding shortens it; with endX 300 and four labels
		// the centres are at 0, 100, 200 and 300.
		int divideX = endX / (labels.size() - 1);

		for (int i = 0; i < labels.size(); i++) {
			circleCenterX = i * divideX;
			if (i == currentPosition) {
				// The end circles are moved inward by their own radius so they are not clipped at
				// the edges.
				if (i == 0) {
					circleCenterX += radious;
				}
				if (labels.size() - 1 == i) {
					circleCenterX -= radious;
				}

				canvas.drawCircle(circleCenterX, circleCenterY, radious, selectedCirclePaint);
			} else {
				// Unselected end circles move inward by their smaller radius, 2×unitSize.
				if (i == 0) {
					circleCenterX += 2 * unitSize;
				}
				if (labels.size() - 1 == i) {
					circleCenterX -= 2 * unitSize;
				}
				canvas.drawCircle(circleCenterX, circleCenterY, 2 * unitSize, circlePaint);
			}
		}
		for (int i = 0; i < labels.size(); i++) {
			int index = i;
			int circleCenterX2 = index * divideX;
			int len = (int) textPaint.measureText(labels.get(i));
			// The last label ends at its stop, the first starts at its stop, and the middle ones
			// are centred on theirs, so no label runs past either edge.
			if (i == labels.size() - 1) {
				canvas.drawText(labels.get(i), circleCenterX2 - len, circleCenterY + 4 * unitSize + getTextSize(), textPaint);
			} else if (i == 0) {
				canvas.drawText(labels.get(i), circleCenterX2, circleCenterY + 4 * unitSize + getTextSize(), textPaint);
			} else {
				canvas.drawText(labels.get(i), circleCenterX2 - len / 2, circleCenterY + 4 * unitSize + getTextSize(), textPaint);
			}

		}
	}

	/**************************************************** Private *****************************************************/

	/**
	 * 初始化paint
	 */
	private void initPaints() {
		linePaint.setColor(lineColor);
		selectedCirclePaint.setColor(selectedColor);
		circlePaint.setColor(normalColor);
		textPaint.setColor(textColor);

		circlePaint.setAntiAlias(true);
		selectedCirclePaint.setAntiAlias(true);

		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(unitSize);
		// Uses the TextView's text size, so the labels follow the size set on the view.
		textPaint.setTextSize(getTextSize());
		labels.add("小");
		labels.add("中");
		labels.add("大");
		labels.add("特大");
	}

	/**
	 * 设置当前是哪个位置
	 * 
	 * @param position 序号
	 */
	public void setCurrentPosition(int position) {
		// Indexes above the last stop are ignored; the listener is not called here.
		if (position <= labels.size() - 1) {
			currentPosition = position;
			invalidate();
		}
	}

	/**************************************************** Public *****************************************************/
	public void setMultChoiceCheckListener(OnChoiceChangedListener listener) {
		checkListener = listener;
	}

	/**************************************************** Interface *****************************************************/
	public interface OnChoiceChangedListener {

		void onChoiceChanged(int position);
	}

}
