/*
 * Checks how PageRouter routes banners and counts their hits. setUp reaches the main screen with a
 * first start. route builds a banner from JSON, hands it to PageRouter.routeBanner, lets program
 * time pass, then drains Robolectric's queue of started activities into one text. hits lists the
 * ids of the qt 1305 requests the server recorded. The tests cover the wheel ad tap on the main
 * screen and every operate code, including an app banner whose package is already installed and a
 * banner with empty content. tearDown resets the article page flag before stopping the driver.
 */
package com.bradavia.android.weixin.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.tandy.android.fw2.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BannerJobsTest
{
	AppDriver	driver;
	Activity	main;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		main = driver.firstStart();
	}

	@After
	public void tearDown()
	{
		// the article page's routing flag outlives the test's activities
		PageRouter.setArticleDetailOpen(false);
		driver.stop();
	}

	/** The ids of the banner hits (qt 1305) the server got, in order. */
	List<String> hits()
	{
		List<String> ids = new ArrayList<String>();
		// Holds the list's monitor while iterating, so appends made under the same monitor cannot
		// interleave with the loop.
		synchronized (driver.server.received)
		{
			for (Map<String, String> p : driver.server.received)
				if ("1305".equals(p.get("qt")))
					ids.add(p.get("id"));
		}
		return ids;
	}

	/** Routes the banner as a tap does; returns what it opens: "Fragment {args}", an action, or "". */
	String route(String operate, String content, String id) throws Exception
	{
		// operate is inserted without quotes, so it is a JSON number; remark holds the package
		// name, which the installed-app case below checks against the package manager.
		BannerItemResEntity banner = JsonUtils.fromJson("{\"id\":\"" + id + "\",\"title\":\"天气\",\"operate\":" + operate
				+ ",\"operatecontent\":\"" + content + "\",\"remark\":\"com.example.weather\"}", BannerItemResEntity.class);
		PageRouter.routeBanner(main, banner);
		// Advances the main looper in 50 ms steps for 1500 ms, which is 30 steps, each with a 10
		// ms real sleep so the hit request and any apk download can progress; started activities
		// are only queued, not created.
		for (long t = 0; t < 1500; t += 50)
		{
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(10);
		}
		StringBuilder opened = new StringBuilder();
		// Drains the started-activity queue. A fragment page becomes its short class name plus the
		// arguments with "Bundle[" and "]" stripped, for example "ArticleDetailFragment
		// {KEY_ARTICLE_ID=1005}"; any other intent becomes its action plus its type, or its data
		// when no type is set. Several starts are joined with no separator.
		for (Intent i; (i = shadowOf(driver.app()).getNextStartedActivity()) != null;)
		{
			Bundle args = i.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
			String name = i.getStringExtra("KEY_FRAGMENT_NAME");
			opened.append(name != null ? name.substring(name.lastIndexOf('.') + 1) + " " + args.toString().replaceAll("^Bundle\\[|\\]$", "")
					: i.getAction() + " " + (i.getType() != null ? i.getType() : i.getData()));
		}
		return opened.toString();
	}

	@Test
	public void wheelAdTapOpensItsTopicAndCountsTheHit() throws Exception
	{
		driver.await("imv_ad_wheel").performClick(); // the banner request may still travel
		driver.run(2000);
		// The wheel ad opens the topic page whose title comes from the server, and exactly one
		// hit, id 11, is recorded.
		assertEquals("春季数码专题", ((android.widget.TextView) driver.view("txv_special_article_title")).getText().toString());
		assertEquals("[11]", hits().toString());
	}

	@Test
	public void everyOperateOpensItsPageAndCountsTheHit() throws Exception
	{
		String base = driver.server.baseUrl();
		assertEquals("CommonWebViewFragment {KEY_WEB_URL=" + base + "/files/page/1001.html}", route("1", base + "/files/page/1001.html", "1"));
		assertEquals(Intent.ACTION_VIEW + " http://x.example/b", route("3", "http://x.example/b", "3"));
		assertEquals("ArticleDetailFragment {KEY_ARTICLE_ID=1005}", route("11", "id=1005", "11"));
		assertEquals("FindMicroNoDetailFragment {KEY_MICRONO_WXUSERID=201}", route("12", "wxuserid=201", "12"));
		assertEquals("AppRecommendDetailFragment {KEY_APP_RECOMMEND_ID=301}", route("13", "id=301", "13"));
		assertEquals("FindWeeklySpecialDetailFragment {KEY_MICRONO_SPECIEAL_ID=1}", route("14", "id=1", "14"));
		assertEquals("MicrnoArticleListFragment {KEY_SYSTEM_MICRNO_ID=0, KEY_MICRONO_ID=201}", route("15", "wxuserid=201", "15"));
		assertEquals("ArticleSpecialDetailFragment {KEY_ARTICLE_SPECIAL_ID=1}", route("18", "id=1", "18"));
		// an app banner downloads the apk and opens the installer once
		assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", route("2", base + "/files/apk/301.apk", "2"));
		// Every routed banner above sent one hit with its own id, in routing order.
		assertEquals("[1, 3, 11, 12, 13, 14, 15, 18, 2]", hits().toString());

		// an installed app is not downloaded again; a banner without content does nothing
		PackageInfo weather = new PackageInfo();
		weather.packageName = "com.example.weather";
		shadowOf(driver.app().getPackageManager()).installPackage(weather);
		// With the package installed, the app banner starts nothing and shows a toast instead.
		assertEquals("", route("2", base + "/files/apk/301.apk", "20"));
		assertEquals("该软件已安装", ShadowToast.getTextOfLatestToast());
		assertEquals("", route("11", "", "21"));
		// Still nine hits: neither the installed-app banner (id 20) nor the empty-content banner
		// (id 21) was counted.
		assertEquals(9, hits().size());
	}
}
