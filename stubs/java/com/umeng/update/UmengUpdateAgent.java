// Stand-in for the Umeng update SDK class com.umeng.update.UmengUpdateAgent (a service the build cannot reach).
// Every check answers "no update" (status 1) to the listener that is set; nothing is downloaded.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/** Status handed to UmengUpdateListener when the installed version is the latest. */
	static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	/**
	 * This and the other setters drop their settings here; the SDK keeps them for its checks.
	 */
	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setDeltaUpdate(boolean deltaUpdate) {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** No dialog is ever shown, so the button listener is never called. */
	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	/** No download is ever started, so the download listener is never called. */
	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	/**
	 * Answers before returning, on the caller's thread; the SDK's update asks its server in the
	 * background and answers later.
	 */
	public static void update(Context context) {
		report();
	}

	public static void forceUpdate(Context context) {
		report();
	}

	/** Only called for an offered update, which never comes: nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	/** Only called for an offered update, which never comes: nothing to download. */
	public static void startDownload(Context context, UpdateResponse response) {
	}

	private static void report() {
		if (updateListener != null) {
			updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
		}
	}
}
