/*
 * Blank-text check: null, and text that trims to nothing, such as three spaces, both count as
 * empty.
 */
package com.bradavia.android.weixin.download.util;

/**
 * Text checks of the download code.
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
