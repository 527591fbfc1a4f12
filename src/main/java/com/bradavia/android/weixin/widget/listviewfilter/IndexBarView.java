/*
 * Draws a vertical strip of section letters and turns a finger on it into jumps in the list. bind
 * copies the first letter of each section row into two parallel lists, skipping rows without a
 * letter. onDraw spreads those letters evenly over the view's height. onTouchEvent maps the
 * finger's height to a letter, scrolls the bound PinnedHeaderListView to that row and shows the
 * letter as a preview. The touching flag tells the list to keep sending the gesture here once it
 * has started on the strip.
 */
package com.bradavia.android.weixin.widget.listviewfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;

import java.util.ArrayList;

/**
 * Letter index drawn by PinnedHeaderListView along its right edge: one letter per section; a
 * touch on a letter jumps the list to that section and shows the letter as a preview.
 */
public class IndexBarView extends View {

	private PinnedHeaderListView listView;

	private final ArrayList<String> letters = new ArrayList<String>();

	/**
	 * Adapter data positions of the sections; entry i belongs to letter i, so both lists always
	 * have the same length.
	 */
	private final ArrayList<Integer> positions = new ArrayList<Integer>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean touching;

	public IndexBarView(Context context) {
		this(context, null);
	}

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * sectionPositions index the section rows of items; each one's first letter is shown.
	 */
	public void bind(PinnedHeaderListView listView, ArrayList<CityItemRespEntity> items, ArrayList<Integer> sectionPositions) {
		this.listView = listView;
		letters.clear();
		positions.clear();
		for (Integer position : sectionPositions) {
			String letter = items.get(position).getFirstletter();
			if (letter != null && letter.length() > 0) {
				letters.add(letter.substring(0, 1));
				positions.add(position);
			}
		}
		invalidate();
	}

	boolean isTouching() {
		return touching;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (letters.isEmpty()) {
			return;
		}
		// Each letter gets an equal band. For example, a height of 260 with 26 letters gives a
		// step of 10, and the baseline at step*i + (step + textSize)/2 puts the text roughly in
		// the middle of its band.
		float step = (float) getHeight() / letters.size();
		for (int i = 0; i < letters.size(); i++) {
			canvas.drawText(letters.get(i), getWidth() / 2f, step * i + (step + paint.getTextSize()) / 2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touching = true;
			if (!letters.isEmpty() && listView != null) {
				// Maps y to a band. For example, y 135 in a height of 260 with 26 letters gives
				// index 13. The clamp puts a finger above the top on the first letter and one
				// below the bottom on the last.
				int index = (int) (event.getY() / getHeight() * letters.size());
				index = Math.max(0, Math.min(letters.size() - 1, index));
				// positions holds data positions, so the list's header count is added to get the
				// list row.
				listView.setSelection(positions.get(index) + listView.getHeaderViewsCount());
				listView.showPreview(letters.get(index));
			}
			return true;
		default:
			// Up, cancel and every other action end the gesture and hide the preview.
			touching = false;
			if (listView != null) {
				listView.showPreview(null);
			}
			return true;
		}
	}
}
