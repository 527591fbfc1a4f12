// Stands in for the outside framework com.tandy.android.fw2 (not available): JSON through Gson.
package com.tandy.android.fw2.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

	private static final Gson GSON = new Gson();

	/** null, empty or unparsable text gives null */
	public static <T> T fromJson(String json, Type type) {
		if (json == null || json.length() == 0)
			return null;
		try {
			return GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			if (AppVersionUtils.isDebugMode())
				Log.w("JsonUtils", "unparsable json", e);
			return null;
		}
	}

	public static <T> T parse(String json, Type type) {
		return fromJson(json, type);
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}
}
