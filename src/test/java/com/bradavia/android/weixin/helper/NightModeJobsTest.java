/*
 * Checks the night switch on the My tab. Turning it on sets NightModeHelper's flag, changes the
 * text colour of the already built top tab from 0xFF888888 to 0xFF777777 and relabels the switch
 * as 日间模式. A second tap restores the flag, the colour and the 夜间模式 label.
 */
package com.bradavia.android.weixin.helper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightModeJobsTest
{
	AppDriver	driver;

	@After
	public void tearDown()
	{
		driver.stop();
	}

	@Test
	public void nightSwitchOnMyTabReachesRegisteredViewsAndBack() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.click("txv_main_my");
		// The same view object is checked after each tap, so the colour change must reach views
		// that already exist.
		TextView topTab = (TextView) driver.view("txv_main_top");
		assertEquals(0xFF888888, topTab.getCurrentTextColor());

		driver.click("txv_my_night");
		assertEquals(true, NightModeHelper.isNightMode());
		assertEquals(0xFF777777, topTab.getCurrentTextColor());
		assertEquals("日间模式", ((TextView) driver.view("txv_my_night")).getText().toString());

		driver.click("txv_my_night");
		assertEquals(false, NightModeHelper.isNightMode());
		assertEquals(0xFF888888, topTab.getCurrentTextColor());
		assertEquals("夜间模式", ((TextView) driver.view("txv_my_night")).getText().toString());
	}
}
