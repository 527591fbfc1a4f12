/*
 * Forwards every connectivity broadcast it receives to the shared NetworkMonitor instance, which
 * handles the change itself.
 */
package com.bradavia.android.topnews.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.topnews.shake.NetworkMonitor;

/**
 * 网络变化监听器
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkMonitor.getInstance(context).onConnectivityChanged();
	}

}
