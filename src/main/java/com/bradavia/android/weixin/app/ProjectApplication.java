/*
 * Sets up process-wide services when the application starts and gives static access to the
 * application context and to the cached channel list. onCreate runs the superclass setup, loads
 * cached settings, registers the connectivity monitor with this context, starts analytics and
 * push, and last configures the shared DownloadManager singleton.
 */
package com.bradavia.android.weixin.app;

import cn.jpush.android.api.JPushInterface;

import android.content.Context;

import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.download.DownloadConfig;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.StorageConfig;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.OperateSkillManager;
import com.tandy.android.fw2.utils.app.TandyApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Application: push, analytics, connectivity monitor, saved loading tips and the downloader are set
 * up in onCreate.
 */
public class ProjectApplication extends TandyApplication{

	public static int instanceCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		OperateSkillManager.loadFromCache();
		ImageLoadSettings.readImageSetting();
		ConnectivityMonitor.getInstance(this);
		
		//开启友盟统计
		MobclickAgent.updateOnlineConfig(this);
		
		
		JPushInterface.init(this);
		
		// If the download folder cannot be created, the downloader keeps its default settings
		// and each download fails on its own.
		initDownloader();
	}

	/**
	 * 创建下载器
	 */
	private void initDownloader(){
		DownloadManager downloadManager = DownloadManager.getInstance();
		DownloadConfig.Builder s=new DownloadConfig.Builder(this);
		String storage=StorageConfig.rootDir;
		String downloadPath = storage+File.separator+"download";
		File downloadDirectory = new File(downloadPath);
		// isDirectory is false both when the path is missing and when a plain file sits there; in
		// the second case mkdirs fails too, so the method returns before init is called.
		if (!downloadDirectory.isDirectory()) {
			if (!downloadDirectory.mkdirs()) {// mkdirs创建多层目录，mkdir创建单层目录
				return;
			}  
		}	
		s.setDownloadDir(downloadPath);
		// At most three download threads; init gets the built config only after the folder is
		// known to exist.
		s.setMaxThreads(3);
		downloadManager.init(s.build());
	}
	/**
	 * 创建微信api
	 */
	public IWXAPI getWxApi() {
		// Each call builds a fresh IWXAPI object rather than returning one shared by callers.
		return WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
	}

	/**
	 * 应用上下文
	 */
	public static Context getContext() {
		return getInstance();
	}

	/**
	 * 当前频道(离线下载用)
	 */
	public static ArrayList<ChannelItemRespEntity> getChannelEntities() {
		// A new list is returned on every call, so callers can add or remove items without
		// touching the cache's own list; a null from the cache gives an empty list, never null.
		ArrayList<ChannelItemRespEntity> entities = new ArrayList<ChannelItemRespEntity>();
		List<ChannelItemRespEntity> channels = ChannelCache.getInstance().getChannels();
		if (channels != null) {
			entities.addAll(channels);
		}
		return entities;
	}
}
