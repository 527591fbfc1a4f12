/*
 * Checks WXEntryActivity with sign-in answers: it must finish at once, show a toast and send the
 * local login broadcast with the answer's code. A cancelled answer must still send the broadcast,
 * without a code. Each test gets a fresh AppDriver, which is stopped afterwards.
 */
package com.bradavia.android.topnews.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.bradavia.android.weixin.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryJobsTest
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

	/** The intent WeChat sends back to the app's callback activity after a sign-in request. */
	Intent answer(int errCode, String code)
	{
		// Targets WXEntryActivity directly and carries a command type, an error code and the
		// returned code.
		Intent i = new Intent(driver.app(), WXEntryActivity.class);
		i.putExtra("_wxapi_command_type", 1);
		i.putExtra("_wxapi_baseresp_errcode", errCode);
		i.putExtra("_wxapi_sendauth_resp_token", code);
		return i;
	}

	@Test
	public void signInAnswerBecomesTheLoginBroadcastWithItsCode() throws Exception
	{
		// Collects the code of each login broadcast in the order they arrive.
		final List<String> codes = new ArrayList<String>();
		LocalBroadcastManager.getInstance(driver.app()).registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				codes.add(intent.getStringExtra("KEY_WECHAT_USER_CODE"));
			}
		}, new IntentFilter("ACTION_WECHAT_USER_LOGIN"));

		// Error code 0 with a code: the activity is already finishing right after start.
		assertTrue(driver.start(answer(0, "wx-code-1")).isFinishing());
		// 100 ms of program time lets the main looper deliver the local broadcast and the toast.
		driver.run(100);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		// a cancelled sign-in still ends the login page's wait, without a code
		driver.start(answer(-2, null));
		driver.run(100);
		assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
		// One broadcast per answer: the code first, then null for the cancelled one.
		assertEquals("[wx-code-1, null]", codes.toString());
	}
}
