/*
 * Writes messages to the Android log under one tag: log, error and logError all use error level,
 * and debug uses debug level.
 */
package com.bradavia.android.weixin.log;

import android.util.Log;

/**
 * Writes caught errors and diagnostics to the system log.
 */
public final class ErrorLogger {

	private static final String TAG = "ErrorLogger";

	private ErrorLogger() {
	}

	public static void log(String message) {
		// String.valueOf turns a null message into the text null.
		Log.e(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void logError(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void debug(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
