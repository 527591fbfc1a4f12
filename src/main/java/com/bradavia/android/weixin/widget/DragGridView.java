/*
 * Keeps drag state in fields: a non-null dragBitmap marks a drag in progress, from onItemLongClick
 * until stopDrag. The press point is recorded on ACTION_DOWN, and the long press snapshots the
 * cell and hides it. Touch moves then update the floating copy that dispatchDraw paints over the
 * children. Release or cancel restores the cell and may reorder the adapter.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bradavia.android.weixin.adapter.ChannelManagerAdapter;

/**
 * GridView whose cells can be reordered: a long press, when the listener allows it, lifts the
 * cell, which then follows the finger; on release over another cell the move is handed to the
 * adapter (ChannelManagerAdapter.moveChannel). The first cell stays fixed.
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

	private DragGridViewListener dragListener;

	private Bitmap dragBitmap;

	private final Paint dragPaint = new Paint();

	private View dragView;

	private int dragPosition = INVALID_POSITION;

	private int downX;

	private int downY;

	private int touchX;

	private int touchY;

	private int offsetX;

	private int offsetY;

	public DragGridView(Context context) {
		super(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Inside the manager's ScrollView the grid is as tall as all its rows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height that is effectively unlimited makes GridView measure every row. The
		// value is shifted right by two because a measure spec keeps its mode in the top two bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * Sets the listener asked at each long press whether a drag may begin.
	 */
	public void setCustomLongClickLi(DragGridViewListener listener) {
		this.dragListener = listener;
		setOnItemLongClickListener(listener == null ? null : this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is refused, which keeps the first cell fixed. A press is also refused when no
		// listener is set or the listener says no.
		if (position <= 0 || dragListener == null || !dragListener.onDragBegin()) {
			return false;
		}
		// Sizes are clamped to 1 because createBitmap rejects a zero width or height.
		dragBitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		dragView = view;
		dragPosition = position;
		// The grab point inside the cell is kept so the copy stays under the finger the same way.
		// Cell left 100 and a press at 130 give offsetX 30, so a finger at 250 draws the copy at
		// 220.
		offsetX = downX - view.getLeft();
		offsetY = downY - view.getTop();
		touchX = downX;
		touchY = downY;
		dragPaint.setAlpha(200);
		view.setVisibility(INVISIBLE);
		// Keeps the enclosing scroll container from taking the moves while the drag runs.
		getParent().requestDisallowInterceptTouchEvent(true);
		invalidate();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The press point is recorded here as well as in onTouchEvent because a press landing on a
		// child may reach only this method. During a drag every event is intercepted, so the
		// children get none.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		}
		return dragBitmap != null || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap == null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = (int) ev.getX();
				downY = (int) ev.getY();
			}
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// pointToPosition gives INVALID_POSITION when the release misses every cell.
			stopDrag(pointToPosition((int) ev.getX(), (int) ev.getY()));
			break;
		case MotionEvent.ACTION_CANCEL:
			stopDrag(INVALID_POSITION);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The drag state is cleared before the adapter is called. The move happens only for a drop on
	 * a cell other than the first and other than the dragged one; INVALID_POSITION, being
	 * negative, also fails the > 0 test.
	 */
	private void stopDrag(int dropPosition) {
		int from = dragPosition;
		dragView.setVisibility(VISIBLE);
		dragBitmap.recycle();
		dragBitmap = null;
		dragView = null;
		dragPosition = INVALID_POSITION;
		invalidate();
		if (dropPosition > 0 && dropPosition != from && getAdapter() instanceof ChannelManagerAdapter) {
			((ChannelManagerAdapter) getAdapter()).moveChannel(from, dropPosition);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the copy lies above them, at alpha 200 of 255.
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
		}
	}

	/**
	 * Asked at each long press; false refuses the drag.
	 */
	public interface DragGridViewListener {

		boolean onDragBegin();
	}
}
