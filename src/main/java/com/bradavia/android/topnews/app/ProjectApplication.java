package com.bradavia.android.topnews.app;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.topnews.download.DownloadManager;
import com.bradavia.android.topnews.download.config.DownloadConfigBuilder;
import com.bradavia.android.topnews.download.handler.DefaultDownloadHandler;
import com.bradavia.android.topnews.util.AppConfigInit;
import com.bradavia.android.topnews.util.AppLaunchHelper;
import com.bradavia.android.topnews.util.NetworkUtils;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.app.TandyApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.f;

import java.io.File;

/**
 * Each of the three tasks below runs on its own new thread, so onCreate does not wait for them and
 * they may still be running while the later steps execute.
 */
public class ProjectApplication extends TandyApplication{

	public static int instanceCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		pingBase();
		startCacheWarmup();
		startSyncTask();

		AppConfigInit.init();
		NetworkUtils.init();
		AppLaunchHelper.prepare();
		
		//开启友盟统计
		f.d(this);
		
		
		JPushInterface.init(this);
		
		// This throws if the download folder cannot be created, which ends onCreate after
		// everything above has already started.
		initDownloader();
	}

	/**
	 * 创建下载器
	 */
	private void initDownloader(){
		DownloadManager downloadManager = DownloadManager.getInstance();
		DownloadConfigBuilder s=new DownloadConfigBuilder(this);
		String storage=DeviceIdUtils.getStoragePath();
		// No separator is added here, so "download" is appended directly to whatever
		// getStoragePath returns.
		String downloadPath = storage+"download";
		File downloadDirectory = new File(downloadPath);
		// An existing directory is reused, and mkdirs runs only when the path is not already a
		// directory.
		if (!downloadDirectory.isDirectory()) {
			if (!downloadDirectory.mkdirs()) {// mkdirs创建多层目录，mkdir创建单层目录
				throw new IllegalAccessError(" cannot create download folder");
			}  
		}	
		s.setDownloadPath(downloadPath);
		s.setThreadCount(3);
		s.setDownloadHandler(new DefaultDownloadHandler());
		downloadManager.init(s.build());
	}
	/**
	 * 创建微信api
	 */
	public IWXAPI createWxApi() {
		return WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
	}

	private void pingBase() {
		new Thread(new PreloadTask(this)).start();
	}

	private void startCacheWarmup() {
		new Thread(new CacheWarmupTask(this)).start();
	}

	private void startSyncTask() {
		new Thread(new SyncTask(this)).start();
	}
}
