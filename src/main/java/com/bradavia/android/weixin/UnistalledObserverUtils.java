/*
 * Keeps at most one FileObserver for the whole process in a static field. The first call with an
 * activity creates and starts it; later calls return early while the field is set. On its event
 * the observer sends a VIEW intent for the url, then stops watching itself.
 */
package com.bradavia.android.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileObserver;

import com.bradavia.android.weixin.log.ErrorLogger;

/**
 * Opens a web page when the app is uninstalled: the app's data folder is watched, and its
 * deletion, while the app still runs, opens the page in the browser.
 */
public final class UnistalledObserverUtils {

	/**
	 * Set on the first successful call and not reset here, so after the observer stops,
	 * startObserver still returns early.
	 */
	private static FileObserver observer;

	private UnistalledObserverUtils() {
	}

	public static synchronized void startObserver(Activity activity, final String url) {
		if (activity == null || observer != null) {
			return;
		}
		final Context context = activity.getApplicationContext();
		final String dataDir = context.getApplicationInfo().dataDir;
		observer = new FileObserver(dataDir, FileObserver.DELETE_SELF) {
			@Override
			public void onEvent(int event, String path) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// NEW_TASK is required because the intent is started from the application
					// context rather than from an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (RuntimeException e) {
					ErrorLogger.log(e.toString());
				}
				stopWatching();
			}
		};
		observer.startWatching();
	}
}
