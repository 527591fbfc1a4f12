// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (a service the build cannot reach).
// It records nothing: no data leaves the device.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
