// Stands in for the outside framework com.tandy.android.fw2 (not available): captures a generic type for JsonUtils.
package com.tandy.android.fw2.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeReference<T> {

	private final Type type;

	protected TypeReference() {
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Type getType() {
		return type;
	}
}
