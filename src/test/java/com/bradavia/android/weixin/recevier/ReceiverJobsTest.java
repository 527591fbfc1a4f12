/*
 * Checks push handling end to end. push broadcasts a message-received intent as the push service
 * would and returns the notification posted. open replays that notification's content intent
 * through the driver and returns the pages started, in order. inbox reads the rows of the push
 * information provider. The tests cover an article push, the switch and version gate, each operate
 * code, and network changes reaching the download button. Robolectric only queues started
 * activities, so idle lets time pass without creating them, and a page is shown only when
 * driver.start creates it.
 */
package com.bradavia.android.weixin.recevier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.cache.db.provider.PushInformationContract.PushInformationTable;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.act.LoadingActivity;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest
{
	AppDriver	driver;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
	}

	@After
	public void tearDown()
	{
		// the article page's routing flag outlives the test's activities
		PageRouter.setArticleDetailOpen(false);
		driver.stop();
	}

	/** Lets program time pass without following the pages it opens. */
	static void idle(long ms) throws Exception
	{
		// Each step advances the main looper by 50 ms and sleeps 10 ms of real time; idle(1500) is
		// 30 steps, giving background fetches and downloads about 300 ms of real time.
		for (long t = 0; t < ms; t += 50)
		{
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** Delivers a push as the push service does; returns the notification posted for it, or null. */
	Notification push(String extra) throws Exception
	{
		NotificationManager nm = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling first leaves only this push's notification, so all.get(0) is the one it
		// posted.
		nm.cancelAll();
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(driver.app().getPackageName());
		// Test fields are appended after pv 5200 and the title; the version test adds a second pv
		// key and expects that later key to be the one read.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"pv\":\"5200\",\"message_title\":\"头条\"," + extra + "}");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "推送内容");
		push.putExtra(JPushInterface.EXTRA_MSG_ID, "77");
		driver.app().sendBroadcast(push);
		idle(1500);
		// No notification means null, which the switch and version cases rely on.
		List<Notification> all = shadowOf(nm).getAllNotifications();
		return all.isEmpty() ? null : all.get(0);
	}

	/** Taps the notification of a push; returns the pages the program opens, in order. */
	List<Intent> open(Notification n) throws Exception
	{
		// Starts the activity that the notification's PendingIntent wraps; whatever that activity
		// starts is only queued.
		driver.start(shadowOf(n.contentIntent).getSavedIntent());
		idle(300);
		List<Intent> started = new ArrayList<Intent>();
		// getNextStartedActivity hands back the most recent start first, so inserting at index 0
		// restores start order, for example the inbox page before the article page.
		for (Intent i; (i = shadowOf(driver.app()).getNextStartedActivity()) != null;)
			started.add(0, i);
		return started;
	}

	/** "FragmentName {arguments}" of a page opened through PageRouter. */
	static String page(Intent i)
	{
		String name = i.getStringExtra("KEY_FRAGMENT_NAME");
		Bundle args = i.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
		// A page started without arguments reads as "{}" instead of failing on a null bundle.
		return name.substring(name.lastIndexOf('.') + 1) + " " + (args == null ? "{}" : args.toString().replaceAll("^Bundle\\[|\\]$", ""));
	}

	Map<Long, String> inbox()
	{
		Map<Long, String> rows = new java.util.TreeMap<Long, String>();
		// Columns are read by position in the contract's projection: column 1 is the key, column 2
		// the stored text. The TreeMap sorts rows by key, and a later row with the same key
		// replaces the earlier one.
		Cursor c = driver.app().getContentResolver().query(PushInformationTable.pushInformationUri, PushInformationTable.projection, null, null, null);
		while (c.moveToNext())
			rows.put(c.getLong(1), c.getString(2));
		c.close();
		return rows;
	}

	@Test
	public void articlePushShowsNotificationKeepsItInTheInboxAndOpensIt() throws Exception
	{
		Notification n = push("\"operate\":\"1\",\"id\":\"1005\"");
		assertEquals("头条", shadowOf(n).getContentTitle());
		assertEquals("推送内容", shadowOf(n).getContentText());
		// The inbox row under id 1005 holds the article's title, so the article was fetched and
		// stored when the push arrived.
		assertTrue(inbox().get(1005L).contains("生活妙招：关于早餐的第1篇文章"));

		List<Intent> pages = open(n);
		// Tapping opens the inbox page first and then the article page with id 1005.
		assertEquals("FindPushInformationFragment {}", page(pages.get(0)));
		assertEquals("ArticleDetailFragment {KEY_ARTICLE_ID=1005}", page(pages.get(1)));
		// The queued inbox page is created to check that it lists the stored article.
		driver.start(pages.get(0));
		driver.run(500);
		assertEquals("生活妙招：关于早餐的第1篇文章", ((android.widget.TextView) driver.view("txv_top_article_list_single_title")).getText().toString());
	}

	@Test
	public void pushIsShownOnlyWhenSwitchedOnAndMeantForThisVersion() throws Exception
	{
		// With the switch off, no notification is posted. With the switch on, a pv of 5201 or an
		// empty pv still posts nothing; only the default 5200 opens the page.
		PrefsManager.getInstance().putBoolean("PUSH_SWITCH", false);
		assertNull(push("\"operate\":\"8\",\"id\":\"1\""));
		PrefsManager.getInstance().putBoolean("PUSH_SWITCH", true);
		assertNull(push("\"operate\":\"8\",\"id\":\"1\",\"pv\":\"5201\""));
		assertNull(push("\"operate\":\"8\",\"id\":\"1\",\"pv\":\"\""));
		assertEquals("FindWeeklySpecialDetailFragment {KEY_MICRONO_SPECIEAL_ID=1}", page(open(push("\"operate\":\"8\",\"id\":\"1\"")).get(0)));
	}

	@Test
	public void pushOperatesOpenTheirPages() throws Exception
	{
		assertEquals("FindMicroNoDetailFragment {KEY_MICRONO_WXUSERID=201}", page(open(push("\"operate\":\"2\",\"wxuserid\":\"201\"")).get(0)));
		assertEquals("AppRecommendDetailFragment {KEY_APP_RECOMMEND_ID=301}", page(open(push("\"operate\":\"4\",\"id\":\"301\"")).get(0)));
		assertEquals("CommonWebViewFragment {KEY_WEB_URL=http://x.example/a}", page(open(push("\"operate\":\"5\",\"url\":\"http://x.example/a\"")).get(0)));
		// An operate 6 push's content intent is a browser view of the url itself, so it is checked
		// without being started.
		Intent browser = shadowOf(push("\"operate\":\"6\",\"url\":\"http://x.example/b\"").contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW + " http://x.example/b", browser.getAction() + " " + browser.getData());
		// Both operate 12 and a push with no operate open LoadingActivity.
		assertEquals(LoadingActivity.class.getName(), shadowOf(push("\"operate\":\"12\"").contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(LoadingActivity.class.getName(), shadowOf(push("\"id\":\"3\"").contentIntent).getSavedIntent().getComponent().getClassName());

		// a topic and an id list are fetched into the inbox while the notification waits
		List<Intent> topic = open(push("\"operate\":\"7\",\"id\":\"1\""));
		// The topic page comes second, after the inbox page, and the inbox row under key 0 holds
		// the topic's JSON.
		assertEquals("ArticleSpecialDetailFragment {KEY_ARTICLE_SPECIAL_ID=1}", page(topic.get(1)));
		assertTrue(inbox().get(0L).contains("\"title\":\"春季数码专题\""));
		// An id list opens the list page first; creating it must show the article for 1005 at the
		// top, in the order of the ids.
		Intent ids = open(push("\"operate\":\"9\",\"ids\":\"1005,1003\"")).get(0);
		assertEquals("PushIdsArticleListFragment {KEY_PUSH_ARTICLE_IDS=1005,1003}", page(ids));
		driver.start(ids);
		driver.run(500);
		assertEquals("财经早班车：关于股票的第1篇文章", ((android.widget.TextView) driver.view("txv_article_list_mult_title")).getText().toString());

		// an app push downloads the apk once and opens the installer once
		List<Intent> install = open(push("\"operate\":\"3\",\"url\":\"" + driver.server.baseUrl() + "/files/apk/302.apk\",\"packagename\":\"com.example.ledger\""));
		// Extra time lets the download finish; the tap and the download together must start
		// exactly one activity, the installer.
		idle(1500);
		for (Intent i; (i = shadowOf(driver.app()).getNextStartedActivity()) != null;)
			install.add(i);
		assertEquals(1, install.size());
		assertEquals("application/vnd.android.package-archive", install.get(0).getType());
	}

	@Test
	public void networkChangeReachesTheDownloadButton() throws Exception
	{
		// Empties ConnectivityMonitor's private static field instance by reflection, so no monitor
		// object left from earlier in the run is reused with old network state.
		java.lang.reflect.Field f = ConnectivityMonitor.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		ConnectivityManager cm = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// On a mobile network, tapping download shows the confirmation dialog instead of starting.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		PageRouter.openAppRecommendDetail(driver.current, 301);
		driver.run(2000);
		driver.click("btn_app_detail_download");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		// After the wifi broadcast, the tap must not show a dialog and must send qt 1315 straight
		// away.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		driver.run(300);
		int before = driver.server.received.size();
		driver.click("btn_app_detail_download");
		driver.run(1000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(driver.server.received.subList(before, driver.server.received.size()).stream().anyMatch(p -> "1315".equals(p.get("qt"))));
	}
}
