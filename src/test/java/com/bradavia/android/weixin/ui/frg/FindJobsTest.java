/*
 * Drives the Find tab's entries. setUp does a first start, keeps the main activity and opens Find;
 * each test then reaches pages by grid title or by the text on a row. Each test checks titles,
 * list sizes and the forms the driver's server received. tap() climbs from the matched text to the
 * nearest clickable ancestor or list row. grid() always makes main current first, so a test can go
 * from a detail page straight to another entry.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.adapter.FindCategoryAdapter;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindJobsTest
{
	AppDriver	driver;
	/**
	 * The activity from the first start. grid() returns to it, and pick() writes its temporary
	 * pictures to its cache folder.
	 */
	Activity	main;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		main = driver.firstStart();
		driver.click("txv_main_find");
		// The wait lets the Find page's banner, grid and lists arrive before any test looks at
		// them.
		driver.run(2000);
	}

	@After
	public void tearDown()
	{
		driver.stop();
	}

	static View findText(View v, String text)
	{
		// A view that is not VISIBLE is skipped with its whole subtree, so hidden or collapsed
		// parts never match. A null view gives null.
		if (v == null || v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Taps the row or button showing that text on the current screen. */
	void tap(String text) throws Exception
	{
		View row = findText(driver.current.getWindow().getDecorView(), text);
		if (row == null)
			throw new AssertionError("no " + text + " on\n" + AppDriver.dump(driver.current.getWindow().getDecorView(), ""));
		// Climbs while the view has no click listener and its parent is a View but not an
		// AdapterView. It stops at the first clickable ancestor or at a list's direct child; a
		// title inside a ListView row climbs to the row.
		while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView) && !row.hasOnClickListeners())
			row = (View) row.getParent();
		// A row without its own listener is clicked through its AdapterView, so the list's item
		// listener gets the row's position and id. Anything else gets a plain click.
		if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners())
		{
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int pos = list.getPositionForView(row);
			list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		}
		else
			row.performClick();
		// Every tap waits 2500 for the next page and its requests.
		driver.run(2500);
	}

	/** Taps the entry of the Find grid with that title. */
	void grid(String title) throws Exception
	{
		// Makes main current first, so this works after tap() has moved to another page.
		driver.current = main;
		GridView g = (GridView) driver.view("grd_find_category");
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			if (title.equals(g.getAdapter().getItem(i)))
				g.performItemClick(null, i, i);
		driver.run(2500);
	}

	int rows(String listId)
	{
		// Counts adapter entries, not laid-out children, so rows off screen count too.
		return ((AdapterView<?>) driver.view(listId)).getAdapter().getCount();
	}

	Map<String, String> lastSent(String qt)
	{
		// Searches newest first; returns null if the qt was never sent.
		for (int i = driver.server.received.size() - 1; i >= 0; i--)
			if (qt.equals(driver.server.received.get(i).get("qt")))
				return driver.server.received.get(i);
		return null;
	}

	String text(String id)
	{
		return ((TextView) driver.view(id)).getText().toString();
	}

	@Test
	public void findHomeShowsBannerGridRankAndSpecials() throws Exception
	{
		// The hint carries 理财, the same keyword the search button sends when the box is left
		// empty.
		assertEquals("搜索公众号或文章:理财", ((TextView) driver.view("edt_find_search")).getHint().toString());
		assertEquals(8, rows("grd_find_category"));
		assertTrue(((android.view.ViewGroup) driver.view("vip_banner_pager")).getChildCount() > 1);
		assertTrue(rows("grd_find_special_weekly_article") > 1);
		driver.click("txv_find_hot_article_rank_up");
		assertTrue(driver.view("txv_find_hot_article_rank_up").isSelected());
		driver.click("txv_find_special_weekly_title");
		assertEquals(View.VISIBLE, driver.view("grd_find_special_weekly").getVisibility());
		assertTrue(rows("grd_find_special_weekly") > 1);
		driver.click("txv_find_special_weekly_more");
		assertEquals("每周专题", text("txv_back_title"));
	}

	@Test
	public void appsEntryIsLeftOutWhenTheServerDisablesIt()
	{
		// A new adapter is built after IS_MENABLE is set to 0. It must have 7 entries, one fewer
		// than the 8 of the grid above, and none titled 应用推荐.
		PrefsManager.getInstance().putInt("IS_MENABLE", 0);
		FindCategoryAdapter adapter = new FindCategoryAdapter(main);
		assertEquals(7, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++)
			assertFalse("应用推荐".equals(adapter.getItem(i)));
	}

	@Test
	public void hotArticleRankingsShowThreeTabsAndLoadMore() throws Exception
	{
		grid("热文榜单");
		assertEquals("热文排行", text("txv_back_title"));
		assertTrue(rows("lsv_load_more") > 1);
		((android.support.v4.widget.SwipeRefreshLayout) driver.view("swl_refresh")).setRefreshing(true);
		driver.run(1500);
		assertTrue(rows("lsv_load_more") > 1);
	}

	@Test
	public void weeklyAndArticleSpecialsOpenTheirDetails() throws Exception
	{
		grid("微号专辑");
		// The weekly list needs at least three rows; the second issue is then opened by its title.
		assertTrue(rows("lsv_load_more") >= 3);
		tap("第二期：理财好号");
		assertEquals("第二期：理财好号", text("txv_weekly_special_header_title"));
		assertNotNull(findText(driver.current.getWindow().getDecorView(), "财经早班车"));
		// After a click, the header switch's label must read 收起.
		driver.click("txv_weekly_special_header_switch");
		assertEquals("收起", text("txv_weekly_special_header_switch"));

		grid("文章专题");
		tap("春季数码专题");
		assertEquals("春季数码专题", text("txv_special_article_title"));
		assertTrue(rows("lsv_article_special_article") > 1);
	}

	@Test
	public void accountsBrowseDetailAndMustHave() throws Exception
	{
		grid("微号大全");
		assertEquals("公众号", text("txv_back_title"));
		// The account list needs a further run beyond grid's wait before its 1103 form and rows
		// are there.
		driver.run(2000);
		assertNotNull(lastSent("1103"));
		assertTrue(rows("lsv_load_more") > 1);
		grid("必备微号");
		tap("科技前沿");
		assertEquals("每天一篇科技新闻。", text("txv_microno_detail_summary"));
		assertEquals("关注", text("btn_microno_detail_follow"));
		assertTrue(rows("lv_microno_detail_paper") > 1);
		// Nobody is logged in, so the channel button leads to the login page.
		driver.click("btn_microno_detail_channel");
		assertEquals("登录", text("txv_back_title"));
	}

	@Test
	public void searchSuggestsThenShowsAccountsArticlesAndMore() throws Exception
	{
		driver.click("imb_find_search");
		// With the box empty, the search button sends the hint's keyword 理财 as 1007.
		assertEquals("理财", lastSent("1007").get("keyword"));
		((TextView) driver.view("edt_find_search")).setText("科技");
		// The run gives the typed text time to go out as a 1301 suggestion request.
		driver.run(2000);
		assertEquals("科技", lastSent("1301").get("keyword"));
		driver.click("btn_find_search");
		assertTrue(rows("lv_find_microno_search_code") > 2);
		assertTrue(rows("lv_find_microno_search_pager") > 2);
		// 查看更多公众号 opens the full account results, which are asked for with 1102 and the same
		// keyword.
		tap("查看更多公众号");
		assertTrue(rows("lv_find_microno_search_more") > 2);
		assertEquals("科技", lastSent("1102").get("keyword"));
	}

	@Test
	public void appRecommendDetailDownloadsThroughTheManager() throws Exception
	{
		grid("应用推荐");
		assertTrue(rows("lsv_load_more") >= 3);
		tap("天气");
		assertEquals("天气", text("txv_app_detail_title"));
		assertEquals("语言：中文", text("txv_app_detail_download_language"));
		driver.click("btn_app_detail_download");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertNotNull(confirm);
		// The confirm dialog's button is found by its text 下载 inside the dialog's own window.
		View ok = findText(confirm.getWindow().getDecorView(), "下载");
		ok.performClick();
		driver.run(3000);
		assertNotNull(lastSent("1315"));
		grid("应用推荐");
		driver.click("imb_app_recommend_download");
		// With one download in the manager, the count reads （1）, in full-width brackets.
		assertEquals("（1）", text("txv_apk_has_download_count"));
		assertNotNull(findText(driver.current.getWindow().getDecorView(), "天气")); // the manager's row names the app
	}

	/** Picks a picture for the button as a person would in the gallery: a PNG file of the bitmap. */
	void pick(String button, android.graphics.Bitmap picture) throws Exception
	{
		// The picture goes to a temp PNG in main's cache, so the result intent can carry a file
		// Uri to it.
		java.io.File f = java.io.File.createTempFile("pick", ".png", main.getCacheDir());
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f))
		{
			picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		driver.click(button);
		// The button must have started an activity for result. That same intent is answered with
		// RESULT_OK and the file's Uri, as a gallery would answer.
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(driver.current);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		driver.run(2000);
	}

	static android.graphics.Bitmap qr(String text) throws Exception
	{
		// ZXing encodes the text into a 200×200 BitMatrix. Each set module becomes an opaque black
		// pixel and the rest opaque white, giving an image a QR reader can decode.
		com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 200; x++)
				b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
		return b;
	}

	void fill(String id, String value)
	{
		((TextView) driver.view(id)).setText(value);
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void applyFormChecksFieldsUploadsLogoAndResets() throws Exception
	{
		grid("申请收录");
		assertEquals("申请收录", text("txv_back_title"));
		// An empty form stops at the first check, the missing nickname.
		driver.click("btn_submit");
		assertEquals(main.getString(com.bradavia.android.weixin.R.string.hint_with_out_nickname), ShadowToast.getTextOfLatestToast());
		pick("imb_add_avater", qr("logo"));
		// The logo upload ends with a toast. It is polled for up to 100 runs of 100.
		for (int t = 0; t < 100 && !"图片上传成功".equals(ShadowToast.getTextOfLatestToast()); t++)
			driver.run(100);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		pick("imb_add_qr", qr("http://weixin.qq.com/r/abc123"));
		fill("edt_account_nickname", "小号");
		fill("edt_public_account", "xiaohao");
		fill("edt_wxsystem_account", "gh_123");
		fill("edt_account_key_word", "生活");
		fill("edt_linkman", "张三");
		fill("edt_qq_account", "12345");
		fill("edt_email_account", "zhang@");
		fill("edt_tel_account", "13800000000");
		fill("edt_account_desc", "生活小号");
		driver.click("btn_submit");
		// the bad mail is refused before anything is sent (the QR decoding past it needs real
		// gallery pixels, which Robolectric's MediaStore does not give)
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(null, lastSent("1205"));
		// Reset must empty the fields, checked here on the nickname.
		driver.click("btn_reset");
		assertEquals("", text("edt_account_nickname"));
	}

	@Test
	public void pushedArticlesLandInTheInbox() throws Exception
	{
		// A push message is built with the action and extras the receiver reads: a JSON extra with
		// operate 1, article id 1002 and a title, plus the message text.
		Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
		push.putExtra("cn.jpush.android.EXTRA", "{\"operate\":\"1\",\"id\":\"1002\",\"pv\":\"1\",\"message_title\":\"t\"}");
		push.putExtra("cn.jpush.android.MESSAGE", "m");
		// The receiver is called directly with main as context. After the run, the pushed article
		// must be in the My tab's push list.
		new com.bradavia.android.weixin.recevier.PushReceiver().onReceive(main, push);
		driver.run(3000);
		driver.current = main;
		driver.click("txv_main_my");
		driver.click("txv_my_push_information");
		assertTrue(rows("lsv_load_more") > 1);
	}
}
