/*
 * Splash screen that loads launch-time configuration and then moves on to the helper guide or the
 * main screen. onCreate reads the cached splash ad config and fires requests for the helper ad,
 * project config, city list and extra config, all answered through one shared callback. When the
 * cache callback arrives it picks a live splash ad from the cache, requests a fresh splash config
 * to store for the next launch, shows the splash view and starts SplashThread. After two seconds
 * that thread calls goToMain, which releases the timer and opens the helper guide with any chosen
 * helper ad, unless the saved helper version says it was already seen.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityRespEntity;
import com.bradavia.android.weixin.entity.resp.ProjectConfigDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ProjectConfigRespEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.helper.OperateSkillManager;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.CityListRequest;
import com.bradavia.android.weixin.request.api.ExtraConfigRequest;
import com.bradavia.android.weixin.request.api.ProjectConfigRequest;
import com.bradavia.android.weixin.request.task.AppRecommendRequest2;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.bradavia.android.weixin.ui.frg.HelperFragment;
import com.bradavia.android.weixin.ui.frg.SplashFragment;
import com.tandy.android.fw2.http.RequestCallback;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferencesUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 启动活动窗口
 */
public class LoadingActivity extends BaseFragmentActivity {

	private BannerItemResEntity helperAd; //新手指引页广告
	
	/**
	 * Created in the cache callback; goToMain releases it so the timer cannot navigate a second
	 * time.
	 */
	SplashThread jumpTimer;               //启动线程
	String bannerData;                    //启动广告链接
	/**
	 * Milliseconds, passed straight to Thread.sleep in SplashThread.
	 */
	public static final int SPLASH_DELAY = 2000;//启动延时2s
	/**
	 * Picked at random in handleBanner from live cached items and read by showSplashAd; it stays
	 * null when none is live.
	 */
	BannerItemResEntity adBanner;         //启动广告页
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去掉通知栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Nothing is shown and no timer starts until CacheResultCallback runs; the four requests
		// below are sent without waiting for it.
		CacheManager.load(this, "KEY_LOADING_AD_CONFIG", new CacheResultCallback());
		//新手指引广告
		requestHelperConfig();
		//项目配置
		requestProjectConfig();
		//城市列表
		requestCityList();
		//提取自定义配置
		requestExtraConfig();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end tracking are paired in onResume and onPause under the same class
		// name.
		com.umeng.analytics.MobclickAgent.onPageStart(LoadingActivity.class.getSimpleName());
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPageEnd(LoadingActivity.class.getSimpleName());
		JPushInterface.onPause(this);
		super.onPause();
	}
	
	
	/**
	 * Back is swallowed, so the splash can only be left through goToMain.
	 */
	@Override
	public void onBackPressed() {
		//使启动页面不能退出
	}
	
	/**
	 * 回调函数
	 */
	private RequestCallback requestCallback = new LoadingRequestListener(this);
	
	private void requestAdConfig(){
		RequestBuilder requestBuilder = new RequestBuilder();
		// BANNER_TYPE_CP is the splash ad and BANNER_TYPE_GUIDE the helper-page ad. The same id goes in as the request
		// param, and onAdConfigLoaded switches on params[0] with these values.
		requestBuilder.setRequest(new AppRecommendRequest2(ProjectConstants.BannerType.BANNER_TYPE_CP))
		 	          .setListener(requestCallback)
		              .setParams(Integer.valueOf(ProjectConstants.BannerType.BANNER_TYPE_CP))
		              .execute();
	}
	
	/**
	 * helperAd is read only when goToMain runs, so a guide response arriving after navigation is
	 * never used.
	 */
	private void requestHelperConfig(){
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new AppRecommendRequest2(ProjectConstants.BannerType.BANNER_TYPE_GUIDE))
	 	          .setListener(requestCallback)
	              .setParams(Integer.valueOf(ProjectConstants.BannerType.BANNER_TYPE_GUIDE))
	              .execute();
	}
	
	/**
	 * SplashThread does not wait for this or the next two results; they only update stored
	 * settings for later screens.
	 */
	private void requestProjectConfig(){
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new ProjectConfigRequest()).setListener(requestCallback).execute();
	}
	
	private void requestCityList(){
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new CityListRequest()).setListener(requestCallback).execute();
	}
	
	private void requestExtraConfig(){
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new ExtraConfigRequest()).setListener(requestCallback).execute();
	}
	
	/**
	 *  启动广告处理广告
	 */
	private void handleBanner(int adType,String responseString){
		
		// Parses the banner JSON, keeps items whose time window contains the current time, and
		// picks one at random by type. Empty text, a failed parse, no items or no live item
		// returns early and leaves adBanner, bannerData and helperAd as they were.
		if(TypeCheckUtils.isEmpty(responseString)){
			return;
		}
			
		BannerResEntity bannerResEntity = JsonUtils.parse(responseString, new BannerResultCallback(this).getType());
		if(TypeCheckUtils.isNull(bannerResEntity)){
			return;
		}	
		
		List<BannerItemResEntity> bannerItemResEntityList = bannerResEntity.getData();
		if(TypeCheckUtils.isEmptyList(bannerItemResEntityList)){
			return;
		}
			
		List<BannerItemResEntity> indexBannerList = new ArrayList<BannerItemResEntity>();
		// Start and expire times are compared in seconds, so the current time is converted from
		// milliseconds.
		long validate = System.currentTimeMillis()/1000;
		long startime = 0;
		long expiretime = 0;
		
		//数据筛选
		for(BannerItemResEntity bannerItemRespEntity : bannerItemResEntityList){
			startime = bannerItemRespEntity.getStarttime();
			expiretime = bannerItemRespEntity.getExpiretime();
			
			// Equal start and expire times skip the item; otherwise it is kept only when now lies
			// strictly between them. With start 1000 and expire 2000, now 1500 keeps it, while now
			// 1000 or 2000 drops it.
			if(startime == expiretime){
				continue;
			}else if(!(validate > startime && validate < expiretime)){
				continue;
			}
				
			//只保留有效期内的广告
			indexBannerList.add(bannerItemRespEntity);
		}

		//提取广告页有效数据列表
		if(TypeCheckUtils.isEmptyList(indexBannerList)){
			return;
		}
		
		// nextInt(size) yields 0 to size-1, so with 3 live banners index 0, 1 or 2 is equally
		// likely. Any other adType changes nothing.
		if(adType == ProjectConstants.BannerType.BANNER_TYPE_CP){
			//启动页随机显示
			adBanner = indexBannerList.get(new Random().nextInt(indexBannerList.size()));
			bannerData = adBanner.getOperatecontent();
			return;
		}else if(adType == ProjectConstants.BannerType.BANNER_TYPE_GUIDE){
			//帮助页
			helperAd = indexBannerList.get(new Random().nextInt(indexBannerList.size()));
			return;
		}
	}
	
	/**
	 * 处理项目配置数据
	 */
	final void onProjectConfigLoaded(String responseString) {
		
		// Each early return on empty text, failed parse or missing data leaves values saved on
		// earlier launches untouched.
		if(TypeCheckUtils.isEmpty(responseString)){
			return;
		}
		ProjectConfigRespEntity projectConfigRespEntity = JsonUtils.parse(responseString, new ProjectConfigResultCallback(this).getType());
		
		if(TypeCheckUtils.isNull(projectConfigRespEntity)){
			return;
		}
		ProjectConfigDataRespEntity projectConfigDataRespEntity = projectConfigRespEntity.getData();
		
		if(TypeCheckUtils.isNull(projectConfigDataRespEntity)){
			return;
		}
		PreferencesUtils.getInstance().put("MIN_VERSION", projectConfigDataRespEntity.getMinversion());         //最小版本号
		PreferencesUtils.getInstance().put("AUTO_INSTALL", projectConfigDataRespEntity.getAutoinstall());      //自动下载安装
		PreferencesUtils.getInstance().put("DOWNLOAD_WIFI", projectConfigDataRespEntity.getDowninwifi());      //wifi才下载新版本
		PreferencesUtils.getInstance().put("IS_MENABLE", projectConfigDataRespEntity.getMenable());
		PreferencesUtils.getInstance().put("IS_GLOBLE_ENABLE_COMMENT", projectConfigDataRespEntity.getIsallowcomment());
	}
	
	/**
	 * A failed parse or empty list is not stored, so CityCache keeps whatever it already held.
	 */
	final void onCitySupportLoaded(String responseString){
		if(TypeCheckUtils.isEmpty(responseString)){
			return;
		}
		CityRespEntity cityRespEntity = JsonUtils.parse(responseString, new CityResultCallback(this).getType());
		
		if(TypeCheckUtils.isNull(cityRespEntity)){
			return;
		}
		List<CityItemRespEntity> cityItemRespEntityList = cityRespEntity.getData();
		
		if(TypeCheckUtils.isEmptyList(cityItemRespEntityList)){
			return;
		}
		
		//城市列表
		CityCache.getInstance().setCities(cityItemRespEntityList);
	}
	
	/**保存自定义配置**/
	final void saveExtraConfig(String responseString){
		// The raw response goes to OperateSkillManager without any emptiness or parse check here.
		OperateSkillManager.save(responseString);
	}
	
	/**显示启动页面广告**/
	private void showSplashAd(){
		View contentView = this.getLayoutInflater().inflate(R.layout.act_loading, null);
		
		ImageView imageView = (ImageView)contentView.findViewById(R.id.imv_loading_bg);
		// A tap anywhere on the background image goes to EnterMainClickListener.
		imageView.setOnClickListener(adClickListener);
		
		// Without a live cached banner, or with an empty large-picture url, the bundled bg_loading
		// is used; otherwise Picasso loads the url into the view asynchronously.
		if(TypeCheckUtils.isNotNull(adBanner)){
			
			String url = adBanner.getLargepic();
			
			if(TypeCheckUtils.isNotEmpty(url)){
				com.squareup.picasso.Picasso.with(this).load(url).into(imageView, new ImageLoadCallback(this, imageView));
			}else{
				imageView.setBackgroundResource(R.drawable.bg_loading);
			}
		}else{
			imageView.setBackgroundResource(R.drawable.bg_loading);
		}
		
		setContentView(contentView);
		// Committed after setContentView so that frl_loading_splash is in the activity's view
		// hierarchy when the fragment is attached.
		getSupportFragmentManager().beginTransaction().add(R.id.frl_loading_splash, new SplashFragment()).commit();
	}
	
	/**
	 * Field initialisers run at construction, so this listener exists before showSplashAd attaches
	 * it.
	 */
	private View.OnClickListener adClickListener = new EnterMainClickListener(this);
	
	/**处理缓存**/
	final void onAdConfigLoaded(String cacheString,Object... params){
		
		// params[0] is the banner type set through setParams in the request builders; a missing or
		// non-Integer value is logged and leaves adBlockId at 0.
		int adBlockId = 0;
		
		try {
			adBlockId = (Integer)params[0];
		} catch (Exception e) {
			ErrorLogger.error(e.toString());
		}
		
		switch (adBlockId) {
		// A fresh splash config is only cached, and an empty one clears the cache; it is not shown
		// now, but handleBanner reads it through CacheManager.load on the next launch.
		case ProjectConstants.BannerType.BANNER_TYPE_CP:
			if(TypeCheckUtils.isNotEmpty(cacheString)){
				CacheManager.save(this, "KEY_LOADING_AD_CONFIG", cacheString);
			}else{
				CacheManager.removeCache(this, "KEY_LOADING_AD_CONFIG");
			}
			break;
		// The helper ad is applied at once because goToMain reads helperAd when it navigates.
		case ProjectConstants.BannerType.BANNER_TYPE_GUIDE:
			handleBanner(ProjectConstants.BannerType.BANNER_TYPE_GUIDE, cacheString);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 缓存回调
	 */
	private class CacheResultCallback implements CacheCallBackImpl{

		/**
		 * url and isExpire are ignored, so cached text is used whether expired or not.
		 * handleBanner runs before showSplashAd so adBanner is already set when the view is built,
		 * and the timer starts last so the delay counts from when the splash appears.
		 */
		@Override
		public void onCacheResult(String cacheString,String url,
				boolean isExpire) {
			handleBanner(ProjectConstants.BannerType.BANNER_TYPE_CP,cacheString);
			//请求启动页广告配置
			requestAdConfig();
			//显示广告页面
			showSplashAd();
			//开启线程
			jumpTimer = new SplashThread();
			jumpTimer.start();
		}
	}
	
	/** 启动线程 **/
	public class SplashThread extends Thread {
		
		private boolean finished;
		/**
		 * Guards paused and finished; pause, resumeSplash and release change them only while
		 * holding it, and the last two wake any waiting thread.
		 */
		private Object lock = new Object();
		private boolean paused = false;

		public void pause() {
			synchronized (lock) {
				paused = true;
			}
		}

		public void resumeSplash() {
			synchronized (lock) {
				paused = false;
				lock.notifyAll();
			}
		}

		public void release() {
			synchronized (lock) {
				finished = true;
				lock.notifyAll();
			}
		}

		/**
		 * The pause flag is checked once, before the sleep, so calling pause during the two-second
		 * delay does not hold navigation back.
		 */
		final void waitIfPaused() {
			synchronized (lock) {
				if (paused) {
					try {
						lock.wait();
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		@Override
		public void run() {
			try {
				
				waitIfPaused();
				Thread.sleep(LoadingActivity.SPLASH_DELAY);
				
				// release() during the delay stops the navigation.
				if (!finished) {
					goToMain();
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 进入引导页或主页(只执行一次)
	 */
	public void goToMain() {
		// Once the first call has run finish, isFinishing is true, so only the first of the timer
		// or another caller navigates; release also marks the timer done.
		if (isFinishing()) {
			return;
		}
		if (jumpTimer != null) {
			jumpTimer.release();
		}
					//判断是否需要显示引导页
					Intent showIntent;
					int helperVersion = PreferencesUtils.getInstance().getInt("HELPER_PAGE_VERSION");
					
					// The guide is skipped when the stored version is 1000 or equals this app's
					// version code; for example, a stored 0 with version code 12 shows the guide.
					if(1000 != helperVersion && DeviceIdUtils.getVersionCode() != helperVersion){
						showIntent = new Intent(LoadingActivity.this,DetailFragmentActivity.class);
						showIntent.putExtra("KEY_FRAGMENT_NAME", HelperFragment.class.getName());
						
						//添加引导页广告
						if(TypeCheckUtils.isNotNull(helperAd)){
							Bundle arguments = new Bundle();
							arguments.putParcelable("KEY_HELPER_AD_CONFIG", helperAd);
							showIntent.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments);
						}
					}else{
						showIntent = new Intent(LoadingActivity.this,MainActivity.class);
					}
					startActivity(showIntent);
					// Finishing removes the splash from the back stack and makes the isFinishing
					// check stop later calls.
					LoadingActivity.this.finish();
	}
}
