/*
 * Checks the app's start through AppDriver, with a fresh driver per test that is stopped
 * afterwards. A first start must end on the main page, with the server's channels as indicator
 * tabs in order and the Top tab selected. A second launch, with the first start's state still in
 * place, must end on MainActivity.
 */
package com.bradavia.android.weixin.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;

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
		// The indicator's first child holds one TextView per tab. Their texts are joined with a
		// trailing space, so a single string compares the whole order.
		LinearLayout tabs = (LinearLayout) ((android.view.ViewGroup) driver.view("tpi_main_indicator")).getChildAt(0);
		String names = "";
		for (int i = 0; i < tabs.getChildCount(); i++)
			names += ((TextView) tabs.getChildAt(i)).getText() + " ";
		// 女: the server's selected channels, the women's channel 生活, then the general ones
		assertEquals("推荐 科技 财经 生活 北京 笑话 ", names);
		assertTrue(driver.view("txv_main_top").isSelected());

		// This is the same driver, so the second launch sees what the first start stored.
		driver.launch();
		driver.run(6000);
		assertTrue(driver.current instanceof MainActivity);
	}
}
