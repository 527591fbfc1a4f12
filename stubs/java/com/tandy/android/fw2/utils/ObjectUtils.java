// Stands in for the outside framework com.tandy.android.fw2 (not available): null/empty checks and binary-to-text.
package com.tandy.android.fw2.utils;

import android.util.Base64;

import org.json.JSONArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ObjectUtils {

	private static final Random RANDOM = new Random();

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	public static boolean notNull(Object obj) {
		return obj != null;
	}

	/** null, a zero-length text (not trimmed), an empty collection, map, array or JSONArray; any other object is not empty. */
	public static boolean isEmpty(Object obj) {
		if (obj == null)
			return true;
		if (obj instanceof CharSequence)
			return ((CharSequence) obj).length() == 0;
		if (obj instanceof Collection)
			return ((Collection<?>) obj).isEmpty();
		if (obj instanceof Map)
			return ((Map<?, ?>) obj).isEmpty();
		if (obj instanceof JSONArray)
			return ((JSONArray) obj).length() == 0;
		if (obj.getClass().isArray())
			return Array.getLength(obj) == 0;
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmptyList(List<?> list) {
		return !isEmptyList(list);
	}

	/** a random int in [0, bound) */
	public static int randomInt(int bound) {
		return RANDOM.nextInt(bound);
	}

	/** standard Base64 without line breaks */
	public static String bytesToString(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] stringToBytes(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
