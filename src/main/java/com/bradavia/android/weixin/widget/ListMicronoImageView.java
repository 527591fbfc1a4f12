package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Account avatar in lists: a square ImageView whose height follows its width.
 */
public class ListMicronoImageView extends ImageView {

	public ListMicronoImageView(Context context) {
		this(context, null);
	}

	public ListMicronoImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListMicronoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
		}
	}
}
