package com.bradavia.android.weixin.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.ui.frg.HelperFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	AppDriver	driver;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
	}

	@After
	public void tearDown()
	{
		driver.stop();
	}

	@Test
	public void firstStartShowsServerChannelsAndLaterStartGoesStraightToMain() throws Exception
	{
		driver.firstStart();
		LinearLayout tabs = (LinearLayout) ((android.view.ViewGroup) driver.view("tpi_main_indicator")).getChildAt(0);
		String names = "";
		for (int i = 0; i < tabs.getChildCount(); i++)
			names += ((TextView) tabs.getChildAt(i)).getText() + " ";
		// 女: the server's selected channels, the women's channel 生活, then the general ones
		assertEquals("推荐 科技 财经 生活 北京 笑话 ", names);
		assertTrue(driver.view("txv_main_top").isSelected());

		driver.launch();
		driver.run(6000);
		assertTrue(driver.current instanceof MainActivity);
	}

	/** The guide with a guide ad ends on the ad's page; its start button enters the app after a pause in which the screen keeps answering. */
	@Test
	public void guideAdPageStartButtonEntersTheAppAfterAPauseWithoutHoldingTheScreen() throws Exception
	{
		BannerItemResEntity ad = new BannerItemResEntity();
		ad.setLargepic(driver.server.baseUrl() + "/files/img/b51.png");
		Bundle arguments = new Bundle();
		arguments.putParcelable("KEY_HELPER_AD_CONFIG", ad);
		// as LoadingActivity opens the guide when the server gives a guide ad
		driver.start(new Intent(driver.app(), DetailFragmentActivity.class).putExtra("KEY_FRAGMENT_NAME", HelperFragment.class.getName())
				.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments));
		driver.run(500);
		Activity guide = driver.current;
		long tapped = System.nanoTime();
		driver.view("imv_help_common_start").performClick();
		assertTrue(System.nanoTime() - tapped < 1000000000L);
		assertNull(shadowOf(driver.app()).peekNextStartedActivity());
		driver.run(1000);
		assertSame(guide, driver.current);
		assertTrue(driver.run(1000) != guide);
	}
}
