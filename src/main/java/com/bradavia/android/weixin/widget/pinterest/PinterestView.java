/*
 * Public name for the two-column staggered list; it only passes its constructor arguments on to
 * PinterestListView.
 */
package com.bradavia.android.weixin.widget.pinterest;

import android.content.Context;
import android.util.AttributeSet;

import com.bradavia.android.weixin.widget.pinterest.view.PinterestListView;

/**
 * Two-column staggered list.
 */
public class PinterestView extends PinterestListView {

	public PinterestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
