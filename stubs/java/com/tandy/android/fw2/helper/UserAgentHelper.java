// Stands in for the outside framework com.tandy.android.fw2 (not available): the user agent for web pages
// (header User-Agent1).
package com.tandy.android.fw2.helper;

import com.tandy.android.fw2.net.RequestQueueManager;

public class UserAgentHelper {

	/** the framework keeps one API configuration, index 0; its user agent is the request queue's */
	public static String getUserAgent(int index) {
		return RequestQueueManager.getUserAgent();
	}
}
