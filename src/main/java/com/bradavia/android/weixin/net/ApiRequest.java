/*
 * Holds one API call: the type qt, fixed at construction, and named parameters that subclass
 * constructors add through put. RequestBuilder reads both when sending.
 */
package com.bradavia.android.weixin.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求：请求类型(qt)和请求参数，由RequestBuilder发送
 */
public class ApiRequest {

	private final int qt;

	/**
	 * Keeps the order of put calls; putting a name again replaces its value.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public ApiRequest(int qt) {
		this.qt = qt;
	}

	/** a null value is left out */
	protected final void put(String name, Object value) {
		if (value != null) {
			params.put(name, String.valueOf(value));
		}
	}

	public int getQt() {
		return qt;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
