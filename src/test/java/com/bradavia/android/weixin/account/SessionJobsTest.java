package com.bradavia.android.weixin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest
{
	AppDriver	driver;

	@After
	public void tearDown()
	{
		UserSession.logout(null);
		driver.stop();
	}

	@Test
	public void loginKeepsServerUserAndLogoutFromSettingsForgetsIt() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.click("txv_main_my");
		driver.login("sina-7", "小明");
		assertTrue(UserSession.isLogin());
		assertEquals("小明", UserSession.getNickname());
		assertTrue(UserSession.getUid() > 0);
		assertEquals("小明", ((TextView) driver.view("txv_my_user_nickname")).getText().toString());

		driver.click("txv_my_setting");
		driver.click("btn_setting_login_out");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		driver.run(1000);
		assertFalse(UserSession.isLogin());
		assertEquals(0, UserSession.getUid());
		assertEquals(View.GONE, driver.view("btn_setting_login_out").getVisibility());
	}
}
