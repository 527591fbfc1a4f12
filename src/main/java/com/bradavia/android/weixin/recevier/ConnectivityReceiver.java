/*
 * Ignores the intent's contents. Each broadcast simply asks the ConnectivityMonitor for this
 * context to refresh its connectivity state.
 */
package com.bradavia.android.weixin.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.weixin.helper.ConnectivityMonitor;

/**
 * 类描述：网络状态变化监测广播接收者
 */
public class ConnectivityReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityMonitor.getInstance(context).refreshConnectivityState();
	}
}
