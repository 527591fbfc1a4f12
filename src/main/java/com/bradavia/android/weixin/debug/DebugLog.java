/*
 * Logs at debug level under one tag; a null message is written as "null".
 */
package com.bradavia.android.weixin.debug;

import android.util.Log;

/**
 * Debug messages to the system log.
 */
public final class DebugLog {

	private static final String TAG = "DebugLog";

	private DebugLog() {
	}

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
