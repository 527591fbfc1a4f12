/*
 * Builds a new header map on every call with one user-agent entry, taken from UserAgentHelper with
 * argument 0. Because the map is new each time, a caller may add to it without touching other
 * callers.
 */
package com.bradavia.android.weixin.shake;

import com.tandy.android.fw2.helper.UserAgentHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers that the app's web pages send with their first request, as the API requests carry them.
 */
public class CommonParams {

	public static Map<String, String> getParams() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent1", UserAgentHelper.getUserAgent(0));
		return headers;
	}
}
