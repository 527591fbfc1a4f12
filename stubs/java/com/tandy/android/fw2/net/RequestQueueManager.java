// Stands in for the outside framework com.tandy.android.fw2 (not available): the Volley request queue and the
// user agent the requests carry (header User-Agent1).
package com.tandy.android.fw2.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.app.TandyApplication;

public class RequestQueueManager {

	private static RequestQueue requestQueue;

	private static String userAgent;

	/** takes the program's API configuration and starts the queue; requests work without this call as well */
	public static void init(Object config) {
		getRequestQueue();
	}

	/** the queue, made from the application on first use */
	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(TandyApplication.getAppContext());
		return requestQueue;
	}

	/** package/versionName (Android release; manufacturer model; cpu abis) */
	public static synchronized String getUserAgent() {
		if (userAgent == null)
			userAgent = TandyApplication.getAppContext().getPackageName() + "/" + AppVersionUtils.getVersionName()
					+ " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; "
					+ TextUtils.join(",", Build.SUPPORTED_ABIS) + ")";
		return userAgent;
	}
}
