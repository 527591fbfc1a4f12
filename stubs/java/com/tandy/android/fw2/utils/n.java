// Stands in for the outside framework com.tandy.android.fw2 (not available): shortened name of JsonUtils.fromJson.
package com.tandy.android.fw2.utils;

import java.lang.reflect.Type;

public class n {

	/** fromJson */
	public static <T> T a(String json, Type type) {
		return JsonUtils.fromJson(json, type);
	}
}
