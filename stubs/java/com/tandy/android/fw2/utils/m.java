// Stands in for the outside framework com.tandy.android.fw2 (not available): shortened names of ObjectUtils.
package com.tandy.android.fw2.utils;

public class m {

	/** isEmpty */
	public static boolean a(Object obj) {
		return ObjectUtils.isEmpty(obj);
	}

	/** isNull */
	public static boolean c(Object obj) {
		return ObjectUtils.isNull(obj);
	}

	/** isNotNull */
	public static boolean d(Object obj) {
		return ObjectUtils.isNotNull(obj);
	}
}
