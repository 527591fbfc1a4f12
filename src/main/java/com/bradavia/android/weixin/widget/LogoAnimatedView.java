/*
 * Sets up an AnimatedSvgView to draw the glyphs from SvgPathsConstants.APP_TIPS. It fills them
 * with white and traces them in white over a dark-gray residue. All three constructors run the
 * same setup, so the view is styled whether it is built in code or from XML.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bradavia.android.weixin.constants.SvgPathsConstants;
import oak.svg.AnimatedSvgView;

/**
 * Logo动画View
 * 
 */
public class LogoAnimatedView extends AnimatedSvgView {

	/***************************************************** Variables **************************************************/
	public static final int FILL_COLOR = android.R.color.white;
	/**
	 * These constants are color resource IDs, not ARGB values; setupView resolves them with
	 * getColor.
	 */
	public static final int TRACE_COLOR = android.R.color.white;
	public static final int TRACE_RESIDUE_COLOR = android.R.color.darker_gray;

	/***************************************************** Constructors **************************************************/
	public LogoAnimatedView(Context context) {
		super(context);
		this.setupView();
	}

	public LogoAnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setupView();
	}

	public LogoAnimatedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setupView();
	}

	/**
	 * 设置样式
	 *
	 */
	private void setupView() {
		this.setGlyphStrings(SvgPathsConstants.APP_TIPS);

		// 填充颜色的ARGB分量
		int fillColor = this.getResources().getColor(FILL_COLOR);
		// The fill color is split into separate alpha, red, green and blue arrays, one entry each,
		// because setFillPaints takes each channel as its own array.
		setFillPaints(new int[]{Color.alpha(fillColor)}, new int[]{Color.red(fillColor)}, new int[]{Color.green(fillColor)},
				new int[]{Color.blue(fillColor)});
		// The trace colors are also one-entry arrays, matching the single fill entry.
		int[] color = new int[]{this.getResources().getColor(TRACE_COLOR)};
		int[] residueColor = new int[]{this.getResources().getColor(TRACE_RESIDUE_COLOR)};
		this.setTraceColors(color);
		this.setTraceResidueColors(residueColor);
	}
}
