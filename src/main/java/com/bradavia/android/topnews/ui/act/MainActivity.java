/*
 * Hosts the app's main screen. onCreate sets up third-party services and checks for an update. It
 * then builds a sliding menu with a left fragment behind a main fragment, opens any push carried
 * by the launch intent and reports whether WeChat is installed. Pushes that reach a running
 * instance through onNewIntent take the same handlePushIntent path. The update check branches on a
 * stored MIN_VERSION to use either the Umeng agent's default flow or a reset, listener-driven
 * flow. Back presses use a two-press window; the second press clears every cache singleton, saves
 * a flag and kills the process.
 */
package com.bradavia.android.topnews.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.cache.GlobalCacheManager;
import com.bradavia.android.topnews.cache.ArticleCache;
import com.bradavia.android.topnews.cache.MicrnoCache;
import com.bradavia.android.topnews.cache.ChannelCache2;
import com.bradavia.android.topnews.cache.HitCache;
import com.bradavia.android.topnews.cache.ChannelCache;
import com.bradavia.android.topnews.cache.CommentSupportCache;
import com.bradavia.android.topnews.cache.SettingsCache;
import com.bradavia.android.topnews.debug.Logger;
import com.bradavia.android.topnews.entity.resp.PushEntity;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.shake.AppLaunchHelper;
import com.bradavia.android.topnews.shake.AttentionHelper;
import com.bradavia.android.topnews.shake.AppInitializer;
import com.bradavia.android.topnews.ui.base.BaseSlidingActivity;
import com.bradavia.android.topnews.ui.dialog.alert.AlertDialogBuilder;
import com.bradavia.android.topnews.ui.frg.LeftSlidingFragment;
import com.bradavia.android.topnews.ui.frg.MainFragment;
import com.bradavia.android.topnews.util.ApiUrlProvider;
import com.bradavia.android.topnews.util.DateUtils;
import com.tandy.android.fw2.net.CrashReportForPost;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.SpHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MainActivity extends BaseSlidingActivity
{
	/**
	 * Time of the last back press that showed the exit hint, in epoch milliseconds; starting at 0
	 * makes the first press always fall outside the 2000 ms window.
	 */
	private Long								lastBackPressTime	= 0L;

	/**
	 * Set only in addMainFragment, to the fragment found by tag or newly instantiated; stays null
	 * if no fragment transaction could be started.
	 */
	private MainFragment		mainFragment;

	/**
	 * 
	 * <p>
	 * Title: getMainFragment
	 * </p>
	 * <p>
	 * Description: 获取主内容Fragment
	 * </p>
	 * 
	 * @return MainFragment
	 */
	public MainFragment getMainFragment()
	{
		return mainFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate, so it comes ahead of the sliding-menu setup in
		// BaseSlidingActivity; AppLaunchHelper is consulted again below through
		// shouldSkipPushIntent.
		AppLaunchHelper.attach(this);
		
		super.onCreate(savedInstanceState);
		
		//注册到微信      
		registerWechat();
		// Turns off the analytics agent's automatic per-activity duration tracking.
		MobclickAgent.openActivityDurationTrack(false);

		// check crash
		initCrashReporter();
		// check new version
		checkUpdate();
		// The content must be set before the fragments are added, since the main fragment is
		// placed in the frl_main container.
		setContentView(R.layout.act_main);
		// fragment init
		initBehindLayout();
		// The container used here lives in the behind view, not the content view; the findViewById
		// override in BaseSlidingActivity falls back to the sliding helper, so the id can still be
		// resolved.
		addLeftFragment();
		addMainFragment();
		
		// A cold start may carry a push in its intent; later pushes to a running instance arrive
		// through onNewIntent instead.
		if(!AppLaunchHelper.shouldSkipPushIntent()){
			handlePushIntent(getIntent());
		}
		//初始化App数据
		AppInitializer.init();
		//上报是否安装微信
		reportWechatInstalled();
	}

	@Override  
	protected void onResume()
	{  
	    // JPush gets its resume hook after super and its pause hook before super, so its calls sit
	    // inside the activity's foreground span.
	    super.onResume();
	    //For JPush
	    JPushInterface.onResume(this);
	}

	@Override  
	protected void onPause()
	{  
	    //For JPush
	    JPushInterface.onPause(this);
	    super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// The default back behaviour is replaced entirely; super.onBackPressed is never called, so
		// the activity only ends when handleBackPress kills the process.
		handleBackPress();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Here the push handler runs without the shouldSkipPushIntent check that onCreate applies.
		handlePushIntent(intent);
	}
	/**
	 * 
	* <p>
	* 处理推送详情跳转
	* </p>
	 * @param intent
	 */
	private void handlePushIntent(Intent intent){
		if(!TypeCheckUtils.isNull(intent)){
			// Any failure while reading or casting the extras is printed and swallowed, so a
			// malformed push intent leaves the screen as it is.
			try
			{
				PushEntity pushEntity = (PushEntity)intent.getParcelableExtra("KEY_PUSH_ENTITY");
				String pushId = intent.getStringExtra("KEY_PUSH_ID");
				// Intents without KEY_PUSH_ENTITY, such as a normal launcher start, yield null and
				// open nothing; KEY_PUSH_ID may be null and is passed on as is.
				if(TypeCheckUtils.isNotNull(pushEntity)){
					ArticleNavigator.openPush(this, pushEntity, pushId);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * 
	 * <p>
	 * Title: registerWechat
	 * </p>
	 * <p>
	 * Description: 注册到微信
	 * </p>
	 */
	private void registerWechat()
	{
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	    api.registerApp("YOUR_WECHAT_APP_ID");  
	}
	
	/**
	 * 
	 * <p>
	 * Title: initBehindLayout
	 * </p>
	 * <p>
	 * Description: 初始化容器
	 * </p>
	 */
	private void initBehindLayout()
	{
		FrameLayout frameLayout = new FrameLayout(this);
		// addLeftFragment uses this id as the container for the left menu fragment.
		frameLayout.setId(R.id.frl_sliding_menu);

		setBehindContentView(frameLayout);
	}

	/**
	 * 
	 * <p>
	 * Title: beginFragmentTransaction
	 * </p>
	 * <p>
	 * Description: 分发Fragment
	 * </p>
	 * 
	 * @return FragmentTransaction FragmentTransaction
	 */
	private FragmentTransaction beginFragmentTransaction()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Returns null when no fragment manager is available; both add methods then skip their
		// work.
		return !TypeCheckUtils.isNull(fragmentManager) ? fragmentManager.beginTransaction() : null;
	}

	/**
	 * 
	 * <p>
	 * Title: addLeftFragment
	 * </p>
	 * <p>
	 * Description: 添加Behind
	 * </p>
	 */
	private void addLeftFragment()
	{
		FragmentTransaction fragmentTransaction = beginFragmentTransaction();
		if (!TypeCheckUtils.isNull(fragmentTransaction))
		{
			fragmentTransaction.add(R.id.frl_sliding_menu, Fragment.instantiate(this, LeftSlidingFragment.class.getName()));
			fragmentTransaction.commit();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: addMainFragment
	 * </p>
	 * <p>
	 * Description: 添加内容
	 * </p>
	 */
	private void addMainFragment()
	{
		Fragment fragment;
		FragmentTransaction fragmentTransaction = beginFragmentTransaction();
		if (!TypeCheckUtils.isNull(fragmentTransaction))
		{
			String tag = MainFragment.class.getName();
			// Looking up by tag lets a fragment the manager already holds, for example after the
			// activity is recreated, be shown again instead of being added a second time.
			fragment = this.getSupportFragmentManager().findFragmentByTag(tag);
			if (TypeCheckUtils.isNull(fragment))
			{
				fragment = Fragment.instantiate(this, tag);
				fragmentTransaction.add(R.id.frl_main, fragment, tag);
			}
			else
			{
				fragmentTransaction.show(fragment);
			}

			if (TypeCheckUtils.isNotNull(fragment) && fragment instanceof MainFragment)
			{
				mainFragment = (MainFragment) fragment;
			}

			fragmentTransaction.commit();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: handleBackPress
	 * </p>
	 * <p>
	 * Description: 处理退出事件
	 * </p>
	 */
	private void handleBackPress()
	{
		// Example: a first press at t=5000 ms gives 5000 - 0 > 2000, so the hint shows and the
		// time becomes 5000; a second press at 6500 gives 1500, not over 2000, so the app exits. A
		// gap of exactly 2000 ms also exits.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L)
		{
			// 发出提示
			ToastUtils.show(R.string.hint_press_again_exit);
			// 重新设置上一次点击时间
			lastBackPressTime = System.currentTimeMillis();
		}
		else
		{
			//清除缓存
			clearCaches();
			//保存标志位
			SpHelper.getInstance().put("IS_SHOW_WECHAT_APP_RECOMMEND", true);
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid()); // 获取PID
		}
	}

	/**
	 * 
	* <p>
	* Title: initCrashReporter
	* </p>
	* <p>
	* Description: 初始化crash 服务
	* </p>
	 */
	protected void initCrashReporter()
	{
		try
		{
			// Any failure while building or setting the crash post URL is logged and ignored, so
			// startup carries on.
			CrashReportForPost.setPostUrl(ApiUrlProvider.getUrl(0));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.log(e.toString());
		}
	}

	/**
	 * 
	 * <p>
	 * Title: checkUpdate
	 * </p>
	 * <p>
	 * Description: 检查服务器的APK
	 * </p>
	 */
	private void checkUpdate()
	{
		// A value of 0 means no minimum version is stored. Example: a stored 12 with version code
		// 10 takes the version flow (12 >= 10); with version code 15 it falls back to the default
		// flow.
		int minMinVersion = SpHelper.getInstance().get("MIN_VERSION", 0);
		if (minMinVersion == 0)
		{
			umengUpdateDefault();
		}
		else if (minMinVersion >= DeviceIdUtils.getVersionCode())
		{
			umengUpdateWithVersion();
		}
		else
		{
			umengUpdateDefault();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: umengUpdateDefault
	 * </p>
	 * <p>
	 * Description: 友盟默认更新
	 * </p>
	 */
	private void umengUpdateDefault()
	{
		// Turns on delta updates and lifts the Wi-Fi restriction; auto popup is not set here, so
		// it keeps whatever value the agent currently holds.
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}

	/**
	 * 
	 * <p>
	 * Title: umengUpdateWithVersion
	 * </p>
	 * <p>
	 * Description: 友盟根据版本号更新
	 * </p>
	 */
	private void umengUpdateWithVersion()
	{
		// 每次配置前先重置
		resetUmengUpdate();
		// Applied after the reset; with auto popup off, the agent's own dialog is not shown and
		// the check result goes to UpdateCheckListener.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置更新结果监听
		UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		// 发送请求消息
		UmengUpdateAgent.update(this);
	}

	/**
	 * 
	 * <p>
	 * Title: showUpdateDialog
	 * </p>
	 * <p>
	 * Description: 显示自定义更新面板
	 * </p>
	 * 
	 * @param updateInfo
	 *            更新信息
	 */
	private void showUpdateDialog(UpdateResponse updateInfo)
	{
		// Null info shows nothing. The dialog cannot be cancelled and has only a confirm button,
		// handled by UpdateConfirmListener with the same update info.
		if (!TypeCheckUtils.isNull(updateInfo))
		{
			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
			dialogBuilder.setTitle("\u53d1\u73b0\u65b0\u7248\u672c\uff01")
					.setMessage(updateInfo.updateLog)
					.setCancelable(false)
					.setPositiveButton("\u7acb\u5373\u66f4\u65b0", new UpdateConfirmListener(this, updateInfo));
			dialogBuilder.create().show();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: resetUmengUpdate
	 * </p>
	 * <p>
	 * Description: 重置友盟设置
	 * </p>
	 */
	private void resetUmengUpdate()
	{
		// The agent is configured through static setters, so earlier settings persist from call to
		// call; these lines put each one back before umengUpdateWithVersion applies its own
		// values.
		UmengUpdateAgent.setAppkey((String) null);
		UmengUpdateAgent.setChannel((String) null);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.setUpdateListener((UmengUpdateListener) null);
		UmengUpdateAgent.setDialogListener((com.umeng.update.UmengDialogButtonListener) null);
		UmengUpdateAgent.setDownloadListener((com.umeng.update.UmengDownloadListener) null);
	}
	
	/**
	 * 
	* <p>
	* Title: clearCaches
	* </p>
	* <p>
	* Description: 清除缓存
	* </p>
	 */
	private void clearCaches(){
		// Each cache is a singleton that lives as long as the process; they are cleared here just
		// before the process is killed.
		ArticleCache.getInstance().clear();
		MicrnoCache.getInstance().clear();
		ChannelCache2.getInstance().clear();
		GlobalCacheManager.getInstance().clear();
		HitCache.getInstance().clear();
		ChannelCache.getInstance().clear();
		CommentSupportCache.getInstance().clear();
		SettingsCache.getInstance().clear();
	}
	
	/**
	 * 
	* <p>
	* Title: reportWechatInstalled
	* </p>
	* <p>
	* Description: 上报微信是否安装
	* </p>
	 */
	private void reportWechatInstalled(){
		String isInstallWechat = AttentionHelper.isWechatInstalled(this) ? "是" : "否";
		// The event fires only when the install state differs from the last reported one. Example:
		// stored 否 and now installed gives 是, sends the event and saves 是; the next launch with
		// WeChat still installed sends nothing.
		String reportWeChat = SpHelper.getInstance().get("KEY_IS_USER_INSTALL_WECHAT", "");
		if(!isInstallWechat.equals(reportWeChat)){
			DateUtils.onEvent(getString(R.string.event_type_is_wechat_install), isInstallWechat);
			SpHelper.getInstance().put("KEY_IS_USER_INSTALL_WECHAT", isInstallWechat);
		}
	}
}
