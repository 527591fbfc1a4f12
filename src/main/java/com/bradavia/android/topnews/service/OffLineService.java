/*
 * Bound service that drives offline syncing through the static OffLineManager. Binding initialises
 * the manager with the channel list carried in the bind intent and starts it, and unbinding stops
 * syncing. Clients reach the service through OffLineBinder and call startSync, stopSync or
 * getChannelCount, which only forward to OffLineManager.
 */
package com.bradavia.android.topnews.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bradavia.android.topnews.shake.OffLineManager;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 离线服务
 */
public class OffLineService extends Service {

	/** 
	 * 任务绑定器
	 */
	private final OffLineBinder binder = new OffLineBinder();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		startWithIntent(intent);
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		OffLineManager.stopSync();
		return super.onUnbind(intent);
	}

	/**
	 * 根据Intent开启任务
	 */
	private void startWithIntent(Intent intent) {
		// A null bind intent skips init and start, yet the binder is still returned.
		if(!TypeCheckUtils.isNull(intent)){
			OffLineManager.init(this, intent.getParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST"));
			OffLineManager.start();
		}
	}

	/**
	 * 开始执行同步任务
	 */
	public void startSync() {
		OffLineManager.startSync();
	}

	/**
	 * 停止执行同步任务
	 */
	public void stopSync() {
		OffLineManager.stopSync();
	}

	public int getChannelCount() {
		return OffLineManager.getChannelCount();
	}

	/**
	 * 任务绑定器
	 */
	public class OffLineBinder extends Binder {

		public OffLineService getService() {
			return OffLineService.this;
		}
	}
}
