/*
 * Checks the in-app web page that PageRouter opens: its title, the toolbar's back, forward,
 * refresh and close buttons, the error view, link and apk link handling, and an extra header on
 * the QR help page. ShadowWebView only records loads and navigation calls. The tests therefore
 * push history entries and call the WebViewClient callbacks by hand instead of loading real pages.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.helper.PageRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest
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
		driver.stop();
	}

	@Test
	public void inAppWebPageToolbarMovesThroughItsHistoryAndSendsApkLinksToTheBrowser() throws Exception
	{
		String page = driver.server.baseUrl() + "/files/page/1001.html";
		PageRouter.openCommonWeb(driver.current, page);
		driver.run(500);
		WebView web = (WebView) driver.view("web_common");
		ShadowWebView shadow = shadowOf(web);
		assertEquals(page, shadow.getLastLoadedUrl());
		assertEquals("详情", ((TextView) driver.view("txv_back_title")).getText().toString());
		// With no history yet, back shows a toast instead of going back.
		driver.click("imb_common_web_back");
		assertEquals("已经是最后一页了！", ShadowToast.getTextOfLatestToast());

		// a link: the page loads in place, back and forward move, refresh reloads
		WebViewClient client = shadow.getWebViewClient();
		String next = driver.server.baseUrl() + "/files/page/1003.html";
		// History is built by hand with the start page and the next one, so back and forward each
		// have one step to take.
		shadow.pushEntryToHistory(page);
		// An ordinary link returns false, which leaves the load to the WebView itself.
		assertFalse(client.shouldOverrideUrlLoading(web, next));
		web.loadUrl(next);
		shadow.pushEntryToHistory(next);
		driver.click("imb_common_web_back");
		assertEquals(1, shadow.getGoBackInvocations());
		driver.click("imb_common_web_ahead");
		assertEquals(1, shadow.getGoForwardInvocations());
		// A second forward, with nothing further ahead, shows the other toast.
		driver.click("imb_common_web_ahead");
		assertEquals("已经是最前页了！", ShadowToast.getTextOfLatestToast());
		driver.click("imb_common_web_refresh");
		assertEquals(1, shadow.getReloadInvocations());

		// a page that fails keeps the error view; a tap on it loads the page again
		client.onPageStarted(web, next, null);
		client.onReceivedError(web, -2, "net", next);
		client.onPageFinished(web, next);
		assertEquals(android.view.View.VISIBLE, driver.view("view_error_container").getVisibility());
		driver.click("view_error_container");
		// The reload count reaches 2: the refresh and the tap on the error view.
		assertEquals(2, shadow.getReloadInvocations());

		// an apk link goes to the browser
		assertTrue(client.shouldOverrideUrlLoading(web, driver.server.baseUrl() + "/files/apk/301.apk"));
		Intent browser = shadowOf(driver.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + driver.server.baseUrl() + "/files/apk/301.apk", browser.getAction() + " " + browser.getData());

		driver.click("imb_common_web_cancel");
		assertTrue(driver.current.isFinishing());
	}

	@Test
	public void qrHelpPageLoadsWithTheAgentHeader() throws Exception
	{
		// as the apply page's QR help link opens it
		PageRouter.openQRHelper(driver.current, "http://help.example/qrhelp.shtm");
		driver.run(500);
		assertEquals("二维码帮助", ((TextView) driver.view("txv_back_title")).getText().toString());
		ShadowWebView web = shadowOf((WebView) driver.view("web_common"));
		assertEquals("http://help.example/qrhelp.shtm", web.getLastLoadedUrl());
		// The load carried an extra header named User-Agent1.
		assertTrue(web.getLastAdditionalHttpHeaders().containsKey("User-Agent1"));
	}
}
