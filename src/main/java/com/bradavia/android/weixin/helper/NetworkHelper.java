/*
 * Static checks that both go through the shared ConnectivityMonitor obtained for the given
 * context.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;

/**
 * Static network checks over {@link ConnectivityMonitor}.
 */
final class NetworkHelper {

	private NetworkHelper() {
	}

	static boolean isNetworkAvailable(Context context) {
		return ConnectivityMonitor.getInstance(context).isConnected();
	}

	static boolean isMobileNetwork(Context context) {
		ConnectivityMonitor monitor = ConnectivityMonitor.getInstance(context);
		// Mobile here means connected and not Wi-Fi by the monitor's reading, so no connection
		// gives false.
		return monitor.isConnected() && !monitor.isWifi();
	}
}
