/*
 * Checks entry points around MainActivity. One test follows the shortcut broadcast from an
 * account's article list, which the launcher would use to reopen that list with the same id. The
 * other checks the wechat install state the first start stored, and that follow uploads (qt 1210)
 * are limited by the time kept under FOLLOW_WXUSER_LATEST_SEND_TIME. uploads lists the wxuserid of
 * each qt 1210 request in the order received.
 */
package com.bradavia.android.weixin.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.frg.MicrnoArticleListFragment;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainEntryJobsTest
{
	AppDriver	driver;
	MainActivity	main;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		main = (MainActivity) driver.firstStart();
	}

	@After
	public void tearDown()
	{
		driver.stop();
	}

	List<String> uploads()
	{
		List<String> ids = new ArrayList<String>();
		// Holds the list's monitor while iterating, so appends made under the same monitor cannot
		// interleave with the loop.
		synchronized (driver.server.received)
		{
			for (Map<String, String> p : driver.server.received)
				if ("1210".equals(p.get("qt")))
					ids.add(p.get("wxuserid"));
		}
		return ids;
	}

	@Test
	public void accountShortcutOpensItsArticleList() throws Exception
	{
		PageRouter.openMicrnoArticles(main, 201);
		driver.run(2500);
		driver.click("txv_microno_article_list_short_cut");
		Intent install = null;
		// The last INSTALL_SHORTCUT broadcast wins; the shortcut is named after the account, here
		// 科技前沿.
		for (Intent i : shadowOf(driver.app()).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
				install = i;
		assertEquals("科技前沿", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// the launcher starts the shortcut's intent
		driver.start((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
		driver.run(2500);
		// The page the shortcut opens names the article list fragment and carries account id 201.
		assertEquals(MicrnoArticleListFragment.class.getName(), driver.current.getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		assertEquals(201, driver.current.getIntent().getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_MICRONO_ID"));
	}

	@Test
	public void followsAreUploadedOncePerMinuteAndWechatStateIsReported() throws Exception
	{
		// The first start has stored 否 as the wechat install state.
		assertEquals("否", PrefsManager.getInstance().getString("KEY_IS_USER_INSTALL_WECHAT", ""));
		PageRouter.openArticleDetail(main, 1005);
		driver.run(2500);
		// Tapping the source follows account 205, which is uploaded at once; a second tap within
		// the minute sends nothing new.
		driver.click("txv_article_detail_microno_source");
		driver.run(1500);
		assertEquals("[205]", uploads().toString());
		driver.click("txv_article_detail_microno_source");
		driver.run(1500);
		assertEquals(1, uploads().size());

		// the next start a minute after the last send sends the follow kept since (the clock is real time)
		PrefsManager.getInstance().putLong("FOLLOW_WXUSER_LATEST_SEND_TIME", System.currentTimeMillis() - 61000);
		// A fresh MainActivity start, with the last send time pushed back 61 s, uploads the kept
		// follow again, giving [205, 205].
		driver.start(new Intent(driver.app(), MainActivity.class));
		driver.run(1500);
		assertEquals("[205, 205]", uploads().toString());
	}
}
