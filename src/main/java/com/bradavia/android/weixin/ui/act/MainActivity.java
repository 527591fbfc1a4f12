/*
 * Hosts the app's home screen. onCreate sets up the request framework, the WeChat and analytics
 * SDKs, the update check and the layout, then shows MainFragment and applies the day or night
 * skin. Four bottom tabs, handled by MainTabClickListener, call switchFragment, which adds each
 * fragment once and afterwards only shows or hides it. Push and Microno extras, on the launch
 * intent and on later intents, are routed to other pages through PageRouter, and two back presses
 * within two seconds exit.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.UnistalledObserverUtils;
import com.bradavia.android.weixin.common.ApiConfigProvider;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.CommentCache;
import com.bradavia.android.weixin.cache.PraiseCache;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.PushEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.bradavia.android.weixin.helper.FollowStatsHelper;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.bradavia.android.weixin.ui.frg.MainFragment;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.tandy.android.fw2.net.RequestQueueManager;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 首页
 */
public class MainActivity extends BaseFragmentActivity implements
		SkinChangeableImpl {
	/**
	 * Set by initTabs and read by both skin methods and by MainTabClickListener, so they stay null
	 * until the layout is inflated.
	 */
	TextView topTab;
	TextView rssTab;
	TextView findTab;
	TextView myTab;

	/**
	 * Tag of the fragment now shown; it is null until the first switchFragment call, which
	 * compares against it to skip repeat switches.
	 */
	private String currentTag;

	/**
	 * The constructor sets it to 0, so the first back press always comes more than two seconds
	 * later and only shows the hint.
	 */
	private Long lastBackPressTime;
	/**
	 * One listener instance serves all four tabs and tells them apart by view id.
	 */
	private View.OnClickListener tabClickListener = new MainTabClickListener(this);

	public MainActivity() {
		this.lastBackPressTime = 0L;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerWeChatApp();
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		// Called before the layout and MainFragment are created, so the request queue is
		// initialised before any of them exist.
		applyStatusBarPadding();
		checkUpdate();
		UnistalledObserverUtils.startObserver(MainActivity.this,
				"http://app.example/uninstall.shtm");
		// The layout must be inflated before initTabs and changeSkinMode, because both look up its
		// views.
		setContentView(R.layout.act_main);
		initTabs();
		switchFragment(MainFragment.class.getName());
		// Needs the tab fields from initTabs; if called earlier, the fields would be null and the
		// call would throw.
		changeSkinMode();
		// Registers the activity with NightModeHelper as a SkinChangeableImpl, whose
		// changeSkinMode picks the night or day styling.
		NightModeHelper.registerSkinChangeable((SkinChangeableImpl) this);
		// The launch intent is checked here for push and Microno extras; later intents arrive
		// through onNewIntent.
		handlePushIntent(getIntent());
		handleMicronoIntent(getIntent());
		FollowStatsHelper.uploadFollowIfDue();
		reportWechatInstalled();
		AppVersionUtils.setDebugMode(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		// JPush is paused before the superclass call, the reverse of onResume, where it is resumed
		// after it.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		// An intent delivered to the running activity is routed the same way as the launch intent
		// in onCreate.
		handlePushIntent(i);
		handleMicronoIntent(i);
	}

	@Override
	public void changeSkinMode() {
		if (NightModeHelper.isNightMode()) {
			invokedNightSkin();
		} else {
			invokedDaySkin();
		}
	}

	@Override
	public void invokedNightSkin() {
		// Night mode gives the indicator bar a drawable background, while invokedDaySkin uses
		// plain white.
		findViewById(R.id.lin_main_indicator).setBackgroundDrawable(
				getResources().getDrawable(
						R.drawable.bg_article_list_item_night_normal));
		findViewById(R.id.inc_main_indicator_line).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_dark));
		topTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator_night));
		// The icon goes in the top slot; 0 leaves the left, right and bottom slots empty.
		topTab.setCompoundDrawablesWithIntrinsicBounds(
				0,
				R.drawable.ic_main_top_night,
				0,
				0);
		rssTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator_night));
		rssTab.setCompoundDrawablesWithIntrinsicBounds(
				0,
				R.drawable.ic_main_rss_night,
				0,
				0);
		findTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator_night));
		findTab.setCompoundDrawablesWithIntrinsicBounds(
				0,
				R.drawable.ic_main_find_night,
				0,
				0);
		myTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator_night));
		myTab.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_main_my_night,
				0,
				0);
	}

	@Override
	public void invokedDaySkin() {
		findViewById(R.id.lin_main_indicator).setBackgroundColor(
				getResources().getColor(android.R.color.white));
		findViewById(R.id.inc_main_indicator_line).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_light));
		topTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator));
		topTab.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_main_top,
				0,
				0);
		rssTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator));
		rssTab.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_main_rss,
				0,
				0);
		findTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator));
		findTab.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_main_find,
				0,
				0);
		myTab.setTextColor(getResources().getColorStateList(
				R.color.txt_main_indicator));
		myTab.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.ic_main_my,
				0,
				0);
	}

	private void handlePushIntent(Intent i) {
		if (ObjectUtils.isNull(i)) {
			return;
		}
		try {
			// Reading the parcel can throw; the catch below prints the trace and leaves the intent
			// unrouted.
			PushEntity pushEntity = (PushEntity) i.getParcelableExtra("KEY_PUSH_ENTITY");
			String id = i.getStringExtra("KEY_PUSH_ID");
			// Only the entity decides whether routing happens; the push id is passed along as read
			// and may be null.
			if (ObjectUtils.isNotNull(pushEntity)) {
				PageRouter.routePush(MainActivity.this, pushEntity, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleMicronoIntent(Intent i) {
		if (ObjectUtils.isNull(i)) {
			return;
		}

		// Both ids default to 0 when absent. A non-zero value in either one, for example micronoId
		// 0 and systemMicronoId 12, opens the article list with both values.
		int micronoId = i.getIntExtra("KEY_MICRONO_ID", 0);
		int systemMicronoId = i.getIntExtra("KEY_SYSTEM_MICRNO_ID", 0);

		if (micronoId != 0 || systemMicronoId != 0) {
			PageRouter.openMicrnoArticleList(MainActivity.this, micronoId,
					systemMicronoId);
		}
	}

	private void registerWeChatApp() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	private FragmentTransaction beginFragmentTransaction() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (ObjectUtils.isNull(fragmentManager)) {
			return null;
		}
		return fragmentManager.beginTransaction();
	}

	private void initTabs() {
		topTab = (TextView) findViewById(R.id.txv_main_top);
		rssTab = (TextView) findViewById(R.id.txv_main_rss);
		findTab = (TextView) findViewById(R.id.txv_main_find);
		myTab = (TextView) findViewById(R.id.txv_main_my);

		topTab.setOnClickListener(tabClickListener);
		rssTab.setOnClickListener(tabClickListener);
		findTab.setOnClickListener(tabClickListener);
		myTab.setOnClickListener(tabClickListener);

		// MainFragment is shown first, so its tab starts out selected.
		topTab.setSelected(true);
	}

	@Override
	protected View getContentView() {
		return findViewById(R.id.frl_main);
	}

	void switchFragment(String tag) {
		// An empty tag, or the tag already shown, leaves the screen unchanged.
		if (ObjectUtils.isEmpty(tag)) {
			return;
		}
		if (tag.equals(currentTag)) {
			return;
		}
		FragmentTransaction transaction = beginFragmentTransaction();
		// A fragment is created and added only the first time its tag is used; later switches
		// reuse it, which keeps its state.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (ObjectUtils.isNull(fragment)) {
			fragment = Fragment.instantiate(this, tag);
			transaction.add(R.id.frl_main, fragment, tag);
		}
		transaction.show(fragment);
		// The previous fragment is hidden, not removed, so it keeps its views for the next switch
		// back.
		fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
		if (ObjectUtils.isNotNull(fragment)) {
			transaction.hide(fragment);
		}
		transaction.commit();
		// Updated only after the commit, so the early returns above never change the current tag.
		currentTag = tag;
	}

	// a second press within two seconds leaves the app
	private void handleBackPress() {
		// Example: presses at t and t+1500 ms exit, and so does a gap of exactly 2000 ms. Presses
		// at t and t+2500 ms show the hint twice, and the second press resets the timer.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			ToastUtils.show(R.string.hint_press_again_exit);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// Before finishing, NightModeHelper runs its exit hook and the WeChat recommendation
			// flag is stored as true.
			NightModeHelper.onAppExit(this);
			PrefsManager.getInstance().putBoolean(
					"IS_SHOW_WECHAT_APP_RECOMMEND",
					true);

			finish();
		}
	}

	// sets up the request framework with the API configuration
	protected void applyStatusBarPadding() {
		try {
			// A failure is printed and logged, and onCreate carries on without the queue.
			RequestQueueManager.init(ApiConfigProvider.getConfig(0));
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e.toString());
		}
	}

	// a stored minimum version at or above the installed one asks for the update dialog
	private void checkUpdate() {
		// 0 means no value is stored. Example with installed version 10: a stored 0 or 8 takes the
		// first-time path, while a stored 10 or 12 takes checkUpdateExisting.
		int minVersion = PrefsManager.getInstance().getInt("MIN_VERSION", 0);
		if (minVersion == 0) {
			checkUpdateFirstTime();
		} else {
			if (minVersion >= AppVersionUtils.getVersionCode()) {
				checkUpdateExisting();
			} else {
				checkUpdateFirstTime();
			}
		}
	}

	private void checkUpdateFirstTime() {
		// Allows delta updates on any network and registers UpdateStatusListener for the agent's
		// dialog buttons; the listener is registered after update has already been called.
		com.umeng.update.UmengUpdateAgent.setDeltaUpdate(true);
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.update(this);
		com.umeng.update.UmengUpdateAgent.setDialogListener(new UpdateStatusListener(this));
	}

	private void checkUpdateExisting() {
		// Settings are reset first and then overridden: Wi-Fi-only and auto pop-up are both turned
		// off, so the result goes to UpdateReturnListener, which can show this activity's own
		// dialog.
		resetUpdateConfig();
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.setDeltaUpdate(true);
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
		com.umeng.update.UmengUpdateAgent.update(this);
	}

	void showUpdateDialog(com.umeng.update.UpdateResponse updateInfo) {

		if (ObjectUtils.isNull(updateInfo)) {
			return;
		}
		MessageDialog.Builder builder = new MessageDialog.Builder(
				MainActivity.this);
		// The dialog cannot be cancelled and has only a positive button, so the update action is
		// the only way to leave it.
		builder.setTitle("发现新版本！").setMessage(updateInfo.updateLog)
				.setCancelable(false).setPositiveButton("立即更新",
						new UpdateConfirmClickListener(this, updateInfo));
		builder.create().show();
	}

	private void resetUpdateConfig() {
		// Puts every UmengUpdateAgent setting used here back to fixed values and clears all three
		// listeners, so settings from an earlier check do not carry over.
		com.umeng.update.UmengUpdateAgent.setAppkey((String) null);
		com.umeng.update.UmengUpdateAgent.setChannel((String) null);
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(true);
		com.umeng.update.UmengUpdateAgent.setDeltaUpdate(true);
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(true);
		com.umeng.update.UmengUpdateAgent.setUpdateUIStyle(0);
		com.umeng.update.UmengUpdateAgent.setUpdateListener((com.umeng.update.UmengUpdateListener) null);
		com.umeng.update.UmengUpdateAgent.setDialogListener((com.umeng.update.UmengDialogButtonListener) null);
		com.umeng.update.UmengUpdateAgent.setDownloadListener((com.umeng.update.UmengDownloadListener) null);
	}

	private void clearCaches() {
		ReadRecordCache.getInstance().clear();
		ChannelCache.getInstance().clear();
		CommentCache.getInstance().clear();
		PraiseCache.getInstance().clear();
	}

	private void reportWechatInstalled() {
		// An event is sent only when the status from isWechatInstalled differs from the one saved
		// last time; the new status is then saved for the next comparison.
		String isUserInstallWechat = "";
		if (ChannelNavigator.isWechatInstalled(this)) {
			isUserInstallWechat = "是";
		} else {
			isUserInstallWechat = "否";
		}

		String atLastInstallStatus = PrefsManager.getInstance().getString(
				"KEY_IS_USER_INSTALL_WECHAT", "");
		if (!isUserInstallWechat.equals(atLastInstallStatus)) {
			EventTracker.trackEvent(getString(R.string.event_type_is_wechat_install),
					isUserInstallWechat);
			PrefsManager.getInstance().putString(
					"KEY_IS_USER_INSTALL_WECHAT",
					isUserInstallWechat);
		}

	}
}
