/*
 * Bound service that runs offline caching of a channel list through OfflineCacheManager. On
 * binding, it reads the channel list from the binding Intent, passes it to the manager's init, and
 * then continues offline work. On unbinding, it pauses the manager. Clients get the service
 * instance from the returned LocalBinder and then resume or pause the task, or poll progress and
 * the current channel; each of these calls delegates to the manager's static methods.
 */
package com.bradavia.android.weixin.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.OfflineCacheManager;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;

/**
 * @Doc 绑定的离线缓存服务
 */
public class OffLineService extends Service
{

	// 本地绑定
	private final LocalBinder binder = new LocalBinder();

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Channels are loaded before the binder is returned, so the manager is initialised before
		// any client can call getService.
		loadChannels(intent);
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		// The service keeps no task state of its own, so after this pause any later resume depends
		// only on the manager.
		OfflineCacheManager.pause();
		return super.onUnbind(intent);
	}

	/**
	 * @param intent 绑定的Intent
	 */
	private void loadChannels(Intent intent)
	{
		if (!ObjectUtils.isNull(intent))
		{
			// The client must store the list under this exact extra key; if the extra is absent,
			// the list read here is null and is passed to init as is.
			ArrayList<ChannelItemRespEntity> channelList = intent.getParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST");
			OfflineCacheManager.init(this, channelList);
			OfflineCacheManager.continueOffline();
		}
	}

	/**
	 * @Doc 本地IBinder对象
	 */
	public class LocalBinder extends Binder
	{

		/**
		 * @return 离线缓存服务
		 */
		public OffLineService getService()
		{
			return OffLineService.this;
		}
	}

	/**
	 * 启动离线缓存任务
	 */
	public void startOffLineTask()
	{
		OfflineCacheManager.resume();
	}

	/**
	 * 停止离线缓存任务
	 */
	public void stopOffLineTask()
	{
		OfflineCacheManager.pause();
	}

	/**
	 * @return 离线任务进度
	 */
	public int getProgress()
	{
		return OfflineCacheManager.getProgress();
	}

	/**
	 * @return 获取正在进行的缓存频道
	 */
	public ChannelItemRespEntity getCurrentChannel()
	{
		return OfflineCacheManager.getCurrentChannel();
	}
}
