package com.bradavia.android.weixin.net;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.account.UserSession;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest
{
	AppDriver	driver;

	@After
	public void tearDown()
	{
		driver.stop();
	}

	@Test
	public void subscribeFromRssTabReachesServerAndMySubscriptionsThenHoldTheAccount() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.login();
		driver.click("txv_main_rss");
		driver.run(2000);
		int sent = driver.server.received.size();
		driver.view("btn_rss_wxaccount_operate").performClick();
		driver.run(2000);

		Map<String, String> subscribe = driver.server.received.get(sent);
		assertEquals("1208", subscribe.get("qt"));
		assertEquals("1", subscribe.get("operatetype"));
		assertEquals("201", subscribe.get("wxuserid"));
		assertEquals(String.valueOf(UserSession.getUid()), subscribe.get("uid"));
		assertEquals(UserSession.getToken(), subscribe.get("token"));
		assertEquals("已订阅", text("btn_rss_wxaccount_operate"));

		driver.click("txv_main_find");
		driver.click("txv_main_rss");
		driver.run(3000);
		assertEquals("1207", driver.server.received.get(sent + 1).get("qt"));
		assertEquals("我的订阅", text("txv_my_rss_title"));
		assertEquals("科技前沿", text("txv_rss_account_nickname"));
	}

	String text(String id)
	{
		return ((TextView) driver.view(id)).getText().toString();
	}
}
