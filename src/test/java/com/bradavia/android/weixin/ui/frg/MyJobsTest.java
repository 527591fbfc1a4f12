/*
 * Exercises the My tab. setUp does a first start and opens My. Tests then cover sign-in, logout,
 * favourites, my comments, offline download and settings, checking screens, toasts, dialogs and
 * the forms recorded by the driver's server. The social sign-in returns whatever account map was
 * given to UMSocialService.setAccount, and tearDown clears it so no test inherits another's
 * account. Several tests seed server data by running requests directly through RequestBuilder
 * before opening the page that lists them.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.CancelCollectRequest;
import com.bradavia.android.weixin.net.request.CommentSubmitRequest;
import com.bradavia.android.weixin.ui.act.ArticleDetailActivity;
import com.bradavia.android.weixin.widget.footer.LoadingFooterView;
import com.tandy.android.fw2.utils.PrefsManager;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the My tab, each from the program's start against the server stand-in. The offline
 * download runs first: after another start in the same JVM it stalls (state kept across tests).
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest
{
	AppDriver	driver;
	/**
	 * The activity from the first start. Tests make it current again after other pages were opened
	 * over it.
	 */
	Activity	main;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		main = driver.firstStart();
		driver.click("txv_main_my");
	}

	@After
	public void tearDown()
	{
		// Clears the account map given to the social sign-in, so the next test starts without it.
		UMSocialService.setAccount(null);
		driver.stop();
	}

	String text(String id)
	{
		return ((TextView) driver.view(id)).getText().toString();
	}

	void dialogButton(int id) throws Exception
	{
		// Clicks in the most recent dialog only, then runs 1000 so the action's request and page
		// update finish.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		driver.run(1000);
	}

	List<Map<String, String>> sent(String qt)
	{
		// Returns every form of that qt in arrival order, so tests can pick the nth send by index.
		// The list is empty, never null, when none was sent.
		List<Map<String, String>> found = new java.util.ArrayList<Map<String, String>>();
		for (Map<String, String> form : driver.server.received)
			if (qt.equals(form.get("qt")))
				found.add(form);
		return found;
	}

	static void layout(View v)
	{
		// Measures and lays out at a fixed 1000×4000, so a ListView has its rows as children
		// before getChildAt is used.
		v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1000, 4000);
	}

	@Test
	public void myPageLogsInThroughSignIn() throws Exception
	{
		assertEquals("点击登录", text("txv_my_user_nickname"));
		// a favourite needs a login: the hint, then the login page
		driver.click("txv_my_collect");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("登录", text("txv_back_title"));
		// WeChat is not installed: its download page
		driver.view("lin_login_by_wechat").performClick();
		assertEquals("http://weixin.qq.com/", shadowOf(driver.app()).getNextStartedActivity().getDataString());
		// an account without id: the server refuses, its message in the dialog
		Map<String, Object> account = new HashMap<String, Object>();
		// An empty uid makes the server refuse with missing parameter userid. The message is shown
		// in the login error dialog, and no session is kept.
		account.put("uid", "");
		account.put("screen_name", "无名");
		account.put("profile_image_url", "");
		account.put("access_token", "t");
		account.put("gender", "男");
		UMSocialService.setAccount(account);
		driver.click("lin_login_by_QQ");
		driver.run(1000);
		Dialog failed = ShadowDialog.getLatestDialog();
		assertEquals("登录异常", ((TextView) failed.findViewById(R.id.txv_dialog_title)).getText().toString());
		assertEquals("missing parameter userid", ((TextView) failed.findViewById(R.id.txv_dialog_msg)).getText().toString());
		assertFalse(UserSession.isLogin());
		failed.findViewById(R.id.btn_dialog_ok).performClick();

		driver.current = main;
		driver.login();
		assertEquals("读者", text("txv_my_user_nickname"));
		// Index 1 is the successful login, after the refused one at index 0. It must carry the
		// account's userid, gender 2 and platform 2.
		Map<String, String> login = sent("1209").get(1);
		assertEquals("sina-reader 2 2", login.get("userid") + " " + login.get("gender") + " " + login.get("platform"));
	}

	/** A sign-in whose profile gives no gender still logs in, sent as gender 3 (unknown). */
	@Test
	public void signInWithoutGenderLogsIn() throws Exception
	{
		Map<String, Object> account = new HashMap<String, Object>();
		account.put("uid", "sina-nogender");
		account.put("screen_name", "无名");
		account.put("profile_image_url", "");
		account.put("access_token", "t");
		UMSocialService.setAccount(account);
		// The login page is opened directly, without going through the My tab.
		PageRouter.openUserLogin(main);
		driver.run(300);
		driver.click("lin_login_by_sina");
		driver.run(1000);
		assertTrue(UserSession.isLogin());
		// This is the only 1209 sent, hence index 0.
		assertEquals("3", sent("1209").get(0).get("gender"));
	}

	@Test
	public void logoutClearsTheSessionAndTheHeader() throws Exception
	{
		driver.login();
		assertTrue(UserSession.getUid() > 0); // the server's user id is kept
		driver.click("txv_my_setting");
		Activity settings = driver.current;
		driver.click("btn_setting_login_out");
		dialogButton(R.id.btn_dialog_ok);
		assertFalse(UserSession.isLogin());
		assertEquals(0, UserSession.getUid());
		// The settings page hides its logout button at once, and main's header goes back to the
		// login prompt.
		assertEquals(View.GONE, settings.findViewById(R.id.btn_setting_login_out).getVisibility());
		driver.current = main;
		assertEquals("点击登录", text("txv_my_user_nickname"));
	}

	@Test
	public void favouritesPageAndDeleteSelectedAfterConfirm() throws Exception
	{
		driver.login();
		for (int id = 1001; id <= 1022; id++)
			new RequestBuilder().setRequest(new CancelCollectRequest(1, id)).execute();
		for (int t = 0; t < 50 && sent("1203").size() < 22; t++)
			driver.run(100);
		driver.run(500);
		driver.click("txv_my_collect");
		driver.run(1000);
		ListView list = (ListView) driver.view("lsv_load_more");
		// The first page shows 20 articles plus two further adapter entries. Clicking the
		// LoadingFooterView in the last entry's view loads the remaining 2, making 22 + 2.
		assertEquals(20 + 2, list.getAdapter().getCount());
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		AppDriver.find(footer, LoadingFooterView.class).performClick();
		driver.run(1000);
		assertEquals(22 + 2, list.getAdapter().getCount());

		driver.click("txv_my_collected_edit");
		// In edit mode the list is laid out first, so children 1 and 2 exist and their check boxes
		// can be ticked.
		layout(list);
		AppDriver.find(list.getChildAt(1), CheckBox.class).performClick();
		AppDriver.find(list.getChildAt(2), CheckBox.class).performClick();
		driver.click("imb_my_collected_delete");
		assertEquals("删除收藏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_title)).getText().toString());
		dialogButton(R.id.btn_dialog_ok);
		driver.run(1000);
		assertEquals(20 + 2, list.getAdapter().getCount());
		// After the 22 seeding sends, forms 22 and 23 are the two deletes, both with operatetype
		// 2, and the list drops back to 20 + 2.
		assertEquals("2 2", sent("1203").get(22).get("operatetype") + " " + sent("1203").get(23).get("operatetype"));
	}

	@Test
	public void myCommentsListRepliesAndOpenTheArticle() throws Exception
	{
		driver.login();
		int me = UserSession.getUid();
		// Seeds my comment on article 1001, then a reply from a second account. The reader logs in
		// again before opening the list.
		new RequestBuilder().setRequest(new CommentSubmitRequest(1001, 0, 0, "好文章")).execute();
		driver.run(1000);
		driver.login("sina-other", "路人");
		int other = UserSession.getUid();
		new RequestBuilder().setRequest(new CommentSubmitRequest(1001, me, 1, "@读者:同意")).execute();
		driver.run(1000);
		driver.login();
		driver.click("txv_my_comment");
		driver.run(1000);
		// The pager's first page lists my comments. dump renders the whole tree as text for a
		// contains check.
		assertTrue(AppDriver.dump(driver.view("vip_my_comment"), "").contains("我的评论：好文章"));

		((ViewPager) driver.view("vip_my_comment")).setCurrentItem(1);
		driver.run(300);
		MyReplyFragment replies = null;
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) driver.current).getSupportFragmentManager()
				.getFragments().get(0).getChildFragmentManager().getFragments())
			if (f instanceof MyReplyFragment)
				replies = (MyReplyFragment) f;
		ListView list = replies.listView;
		layout(list);
		// one row: my comment and the reply to it; the reply dialog answers the replier, sent as 1011
		assertEquals(1, replies.commentAdapter.getCount());
		// Title and content are joined with a space, so both are compared at once.
		assertEquals("我的评论 ：好文章 路人回复我：\"同意\"", ((TextView) list.getChildAt(0).findViewById(R.id.txv_my_comment_title)).getText() + " "
				+ ((TextView) list.getChildAt(0).findViewById(R.id.txv_my_comment_content)).getText());
		list.performItemClick(list.getChildAt(0), 0, 0);
		popupItem(R.id.txv_pop_my_comment_reply);
		Dialog input = ShadowDialog.getLatestDialog();
		((android.widget.EditText) input.findViewById(R.id.edt_article_comment_input)).append("谢谢");
		input.findViewById(R.id.btn_article_comment_send).performClick();
		driver.run(1000);
		// Index 2, because the two seeded comments were also sent as 1011.
		Map<String, String> reply = sent("1011").get(2);
		// The answer names the reply, comment 2, and its author's uid. Its content is URL-encoded
		// in the form, so it is decoded before comparing.
		assertEquals("2 " + other, reply.get("replycommentid") + " " + reply.get("replyuid"));
		assertEquals("@路人:谢谢", java.net.URLDecoder.decode(reply.get("content"), "UTF-8"));

		list.performItemClick(list.getChildAt(0), 0, 0);
		popupItem(R.id.txv_pop_my_comment_browser);
		driver.runUntil(ArticleDetailActivity.class, 3000);
		assertEquals("科技前沿", text("txv_article_detail_microno_name"));
	}

	void popupItem(int id) throws Exception
	{
		// Waits for the popup to show, clicks the item in the app's latest popup window, then
		// waits for its effect.
		driver.run(300);
		PopupWindow popup = shadowOf(driver.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(id).performClick();
		driver.run(500);
	}

	@Test
	public void offlineDownloadOnMobileDataThenReadOffline() throws Exception
	{
		driver.click("txv_my_offline");
		driver.click("imb_off_line_start");
		// main is made current at once, so the network dialog and the My tab's offline label are
		// read there.
		driver.current = main;
		driver.run(1000);
		// not on Wi-Fi: asked first, the download waits
		assertEquals("网络提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_title)).getText().toString());
		dialogButton(R.id.btn_dialog_ok);
		// While the download runs, the label shows a channel and a percentage, such as 科技35%. The
		// loop waits up to 30 runs of 1000 for it to read 离线下载 again.
		assertTrue(text("txv_my_offline").matches("(推荐|科技|财经)\\d+%"));
		for (int t = 0; t < 30 && !"离线下载".equals(text("txv_my_offline")); t++)
			driver.run(1000);
		assertEquals(1, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals(40, sent("1009").size()); // 推荐's too: cached from its own list, not asked as channel 0
		// No 1028 form may name channel 0.
		for (Map<String, String> f : sent("1028"))
			assertFalse("0".equals(f.get("channelid")));

		// After the driver is stopped, article 1001 must still open and show its account name,
		// which has to come from what the download stored.
		driver.stop();
		PageRouter.openArticleDetail(main, 1001);
		driver.runUntil(ArticleDetailActivity.class, 3000);
		assertEquals("科技前沿", text("txv_article_detail_microno_name"));
	}

	@Test
	public void settingsSwitchesCacheAboutFeedbackAndTestScreen() throws Exception
	{
		driver.click("txv_my_feed_back");
		assertEquals("http://feedback.example/feedback?ispic=1", shadowOf((android.webkit.WebView) driver.view("web_common")).getLastLoadedUrl());
		driver.current = main;
		driver.click("txv_my_setting");
		Activity settings = driver.current;
		// Each switch click must store false under its key.
		driver.click("chb_setting_push");
		driver.click("chb_setting_without_pic");
		assertFalse(PrefsManager.getInstance().getBoolean("PUSH_SWITCH", true));
		assertFalse(PrefsManager.getInstance().getBoolean("IS_ENABLE_LOAD_IMAGE", true));
		// The cache starts non-empty. After the confirm, its size shows 0 B.
		assertFalse("0 B".equals(text("txv_setting_cache_size")));
		driver.click("rel_setting_cache");
		dialogButton(R.id.btn_dialog_ok);
		assertEquals("0 B", text("txv_setting_cache_size"));
		// with no cache folder at all: only the hint
		new java.io.File(main.getCacheDir(), "DiskCache").delete();
		driver.click("rel_setting_cache");
		dialogButton(R.id.btn_dialog_ok);
		assertEquals("已没有缓存数据", ShadowToast.getTextOfLatestToast());
		// The update check must answer with the up-to-date toast.
		driver.click("rel_setting_update");
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		driver.click("txv_setting_about");
		assertEquals("版本 5.2.0", text("txv_app_version"));
		driver.current = settings;
		driver.click("txv_setting_feed_back");
		assertEquals("http://feedback.example/feedback?ispic=1", shadowOf((android.webkit.WebView) driver.view("web_common")).getLastLoadedUrl());

		driver.current = settings;
		driver.click("txv_setting_test");
		// The test screen's box starts with a host. It is sent, the history cleared, and sent
		// again, so the history holds one entry.
		String host = text("ed_testting");
		driver.click("btn_testting");
		driver.click("btn_testting_clear");
		driver.click("btn_testting");
		ListView history = (ListView) driver.view("lv_testting");
		layout(history);
		assertEquals(1, history.getCount());
		((TextView) driver.view("ed_testting")).setText("");
		history.performItemClick(history.getChildAt(0), 0, 0);
		assertEquals(host, text("ed_testting"));
		assertEquals(host, driver.current.getSharedPreferences("test", 0).getString("1", null));
	}
}
