/*
 * Holds path strings only; the private constructor keeps the class from being instantiated.
 */
package com.bradavia.android.weixin.constants;

/**
 * Glyph outlines (SVG path data, 100 x 100 view box) traced by the splash logo animation.
 */
public final class SvgPathsConstants {

	private SvgPathsConstants() {
	}

	/** One glyph: a plain placeholder shape, a square around a diamond. */
	public static final String[] APP_TIPS = {
			"M10,10 L90,10 L90,90 L10,90 Z M50,22 L78,50 L50,78 L22,50 Z"
	};
}
