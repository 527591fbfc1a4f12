/*
 * Drives the article detail page end to end through AppDriver while the driver's server records
 * every request form. Most tests do a first start and open the Top tab's first article row, then
 * act on the page. Helpers read back the newest form of a qt, the latest toast, fragments on the
 * article page and text anywhere in a view tree. page holds the article activity, so back() can
 * point the driver at it again after login, profile or share pages were opened over it. Tests that
 * call login() or fragment() must call openArticle first.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract.ArticleDetailTable;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.ui.act.ArticleDetailActivity;
import com.bradavia.android.weixin.ui.act.ImageShowActivity;
import com.tandy.android.fw2.utils.PrefsManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The article page: reached from the first start by a tap on an article row of the Top tab. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest
{
	AppDriver	driver;
	/**
	 * Set only by openArticle. back(), login() and fragment() read it, so they need openArticle to
	 * have run; it stays null in tests that start from the tabs.
	 */
	Activity	page;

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

	/** first start, then a tap on the first article row of the Top tab */
	void openArticle() throws Exception
	{
		driver.firstStart();
		row().performClick();
		// runUntil waits for the detail activity and returns it. The further run of 1500 gives the
		// page's requests time to answer before anything is asserted.
		page = driver.runUntil(ArticleDetailActivity.class, 5000);
		driver.run(1500);
	}

	/** the first article row of the Top tab, once the list has come */
	View row() throws Exception
	{
		// await waits until the Top list has its first title, so this also serves as the wait for
		// the list. The row is the title's parent, and clicks and long presses go to it.
		return (View) driver.await("txv_top_article_list_single_title").getParent();
	}

	void back()
	{
		// Nothing is pressed or finished here. The driver's current activity is pointed back at
		// page, so later view and click lookups search the article page again, whatever screen was
		// opened over it.
		driver.current = page;
	}

	void login() throws Exception
	{
		driver.login();
		// Login may leave another screen as driver.current, so the article page is made current
		// again.
		back();
	}

	String text(String id)
	{
		return ((TextView) driver.view(id)).getText().toString();
	}

	/** the server's last request of that qt */
	Map<String, String> sent(String qt)
	{
		List<Map<String, String>> r = driver.server.received;
		// Scans from the newest form, so a qt sent more than once (1307 for the article, then for
		// a comment) yields its latest send. Returns null if the qt was never sent.
		for (int i = r.size() - 1; i >= 0; i--)
			if (qt.equals(r.get(i).get("qt")))
				return r.get(i);
		return null;
	}

	static String toast()
	{
		android.widget.Toast t = ShadowToast.getLatestToast();
		// A toast with a custom view that holds txv_toast_success_icon reports that view's text; a
		// plain toast reports its own text. Some toast must have been shown, or t is null.
		View v = t.getView() == null ? null : t.getView().findViewById(R.id.txv_toast_success_icon);
		return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
	}

	static View tapIn(Dialog d, int id)
	{
		// The id is looked up in the dialog's own views, not the activity's. The view is returned
		// so callers can check it afterwards.
		View v = d.findViewById(id);
		v.performClick();
		return v;
	}

	/** the page of that class on the article page's stack */
	<T extends Fragment> T fragment(Class<T> cls)
	{
		// Returns the first fragment of that type on page's support fragment manager, or null if
		// none is there.
		for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments())
			if (cls.isInstance(f))
				return cls.cast(f);
		return null;
	}

	@Test
	public void readArticleShowsItCachesItAndShowsTheGuideOnce() throws Exception
	{
		openArticle();
		// The first Top row is article 1011, and its detail is asked for with qt 1009.
		assertEquals("1011", sent("1009").get("articleid"));
		assertEquals("财经早班车", text("txv_article_detail_title"));
		assertEquals("4", sent("1304").get("bannertype"));
		assertTrue(driver.view("imv_article_detail_banner").isShown());
		assertEquals(3, ((ViewGroup) driver.view("lin_article_detail_related")).getChildCount());
		// The opened article must also be in the content provider, keyed by projection[0], with
		// column 1 containing its title.
		Cursor c = page.getContentResolver().query(ArticleDetailTable.articleDetailUri, ArticleDetailTable.projection,
				ArticleDetailTable.projection[0] + "=?", new String[] { "1011" }, null);
		assertTrue(c.moveToFirst() && c.getString(1).contains("财经早班车"));
		c.close();
		// The guide overlay is the decor view's last child. Tapping it must store false under
		// IS_FIRST_ENTER_ARTICLE_DETAIL, so it shows only once.
		ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
		decor.getChildAt(decor.getChildCount() - 1).performClick();
		assertFalse(PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_ARTICLE_DETAIL", true));
	}

	@Test
	public void praiseOnceCollectAfterLoginAndReport() throws Exception
	{
		openArticle();
		// The first praise raises the count to 16 and sends 1307 with type 1. A second praise gets
		// a toast, and the count stays at 16.
		driver.click("txv_article_praise");
		assertEquals("16", text("txv_article_praise"));
		assertEquals("1", sent("1307").get("type"));
		driver.click("txv_article_praise");
		assertEquals("亲，你已赞过啦！", toast());
		assertEquals("16", text("txv_article_praise"));

		// Without a login, collecting opens the login page, recognised by its Sina button.
		driver.click("lin_article_detail_collect");
		assertNotNull(driver.view("lin_login_by_sina"));
		login();
		// the login page closes onto the article page
		assertFalse(page.isFinishing());
		assertNull(driver.view("lin_login_by_sina"));
		driver.click("lin_article_detail_collect");
		// Right after the tap the collect button is disabled. After a run of 1000, the 1203 form
		// carries operatetype 1 and the label has changed.
		assertFalse(driver.view("lin_article_detail_collect").isEnabled());
		driver.run(1000);
		assertEquals("1", sent("1203").get("operatetype"));
		assertEquals("已收藏", text("txv_article_detail_collect"));

		driver.click("txv_article_detail_report");
		Dialog d = ShadowDialog.getLatestDialog();
		ListView reasons = (ListView) d.findViewById(R.id.lv_dialog_report_content);
		// Position 1 picks the second reason, and its text is what 1012 sends as content.
		reasons.performItemClick(reasons.getChildAt(1), 1, 1);
		tapIn(d, R.id.btn_dialog_report_confirm);
		driver.run(500);
		assertEquals("暴力色情", sent("1012").get("content"));
	}

	@Test
	public void shareCopiesTheLinkAndWeiboKeeps140Characters() throws Exception
	{
		openArticle();
		driver.click("lin_article_detail_share");
		// No WeChat client is installed under Robolectric, so sharing there ends in a toast.
		tapIn(ShadowDialog.getLatestDialog(), R.id.txv_share_wechat);
		driver.run(300);
		assertEquals("请先安装微信客户端", toast());
		driver.click("lin_article_detail_share");
		tapIn(ShadowDialog.getLatestDialog(), R.id.txv_share_copy);
		// Copy must put the article's link, which contains id 1011, on the clipboard.
		ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("1011"));

		login();
		driver.click("lin_article_detail_share");
		tapIn(ShadowDialog.getLatestDialog(), R.id.txv_share_sina);
		driver.run(500);
		assertEquals("分享到新浪微博", text("txv_share_title"));
		EditText content = (EditText) driver.view("edt_share_content");
		// A char array of 141 NULs, each replaced by one character, gives a text one over the 140
		// limit named in the toast, so the send is refused.
		content.setText(new String(new char[141]).replace('\0', '字'));
		driver.click("txv_share_send");
		assertEquals("分享内容大于140字！", toast());
		// Two characters leave 138 of 140 in the counter.
		content.setText("好文");
		assertEquals("138", text("txv_share_num"));
		driver.view("txv_share_send").performClick();
		// The page-closing animation is run to its end before checking that the share page is
		// gone.
		driver.endAnimations();
		assertFalse(page.isFinishing()); // the share page closes onto the article page
		assertNull(driver.view("edt_share_content"));
	}

	@Test
	public void readingSettingsAreKeptAndApplied() throws Exception
	{
		openArticle();
		driver.click("imb_article_detail_more");
		Dialog d = ShadowDialog.getLatestDialog();
		View font = d.findViewById(R.id.mcb_article_detail_font_size);
		long t = android.os.SystemClock.uptimeMillis();
		// An ACTION_UP one pixel inside the right edge selects the font control's last step. The
		// step is stored as 3 and applied to the body WebView as text zoom 130.
		font.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, font.getWidth() - 1, 1, 0));
		assertEquals(3, PrefsManager.getInstance().getInt("ARTICLE_DETAIL_FONT_SIZE", -1));
		assertEquals(130, fragment(ArticleDetailFragment.class).contentWebView.getSettings().getTextZoom());
		((android.widget.SeekBar) d.findViewById(R.id.skb_article_detail_brightness)).setProgress(51);
		assertEquals(0.2f, page.getWindow().getAttributes().screenBrightness, 0.01f);
		// The night switch is flipped from whatever mode is set now, so the test holds in either
		// mode.
		boolean night = NightModeHelper.isNightMode();
		((android.widget.CheckBox) d.findViewById(R.id.chb_article_detail_night)).setChecked(!night);
		driver.run(1000);
		assertEquals(!night, NightModeHelper.isNightMode());
	}

	@Test
	public void sourceProfileAndSubscribeAfterLogin() throws Exception
	{
		openArticle();
		// The source block opens the account's profile page. back() then returns lookups to the
		// article page for the subscribe button.
		driver.click("rel_article_detail_microno_info");
		driver.run(1000);
		assertEquals("财经早班车", text("txv_microno_detail_title"));
		back();
		driver.click("txv_article_detail_microno_rss");
		assertNotNull(driver.view("lin_login_by_sina"));
		login();
		// After login the subscribe tap sends 1208 with operatetype 1, and the label becomes the
		// cancel-subscription string.
		driver.click("txv_article_detail_microno_rss");
		driver.run(1000);
		assertEquals("1", sent("1208").get("operatetype"));
		assertEquals(page.getString(R.string.btn_cancel_account_rss), text("txv_article_detail_microno_rss"));
		// The source opens in the app's own web page, titled 详情.
		driver.click("txv_article_detail_browser_source");
		driver.run(500);
		assertEquals("详情", text("txv_back_title"));
	}

	@Test
	public void imageOpensWithPageCountAndSavesToStorage() throws Exception
	{
		// External storage is reported as mounted before the start, so saving the image has a
		// place to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openArticle();
		fragment(ArticleDetailFragment.class).openImage(0); // as the body's script does on a tap
		driver.runUntil(ImageShowActivity.class, 2000);
		assertEquals("1/1", text("txv_show_page_number"));
		driver.click("imv_show_download");
		File dir = new File(Environment.getExternalStorageDirectory(), "TopWxImg");
		// Polls up to 30 runs of 100 until TopWxImg holds a file; list() stays null while the
		// folder does not exist.
		for (int i = 0; i < 30 && (dir.list() == null || dir.list().length == 0); i++)
			driver.run(100);
		assertEquals(1, dir.list().length);
	}

	@Test
	public void commentsPostReplyPraiseAndReport() throws Exception
	{
		openArticle();
		login();
		driver.click("lin_article_detail_comment");
		EditText input = (EditText) driver.view("edt_article_comment_input");
		// Blank input keeps send disabled, and 241 characters are refused with the
		// hint_coment_fail_sum toast.
		input.setText("  ");
		assertFalse(driver.view("btn_article_comment_send").isEnabled());
		input.setText(new String(new char[241]).replace('\0', '字'));
		driver.click("btn_article_comment_send");
		assertEquals(page.getString(R.string.hint_coment_fail_sum), toast());
		driver.run(1000);
		input.setText("写得好");
		driver.click("btn_article_comment_send");
		driver.run(1000);
		assertTrue(hasText(driver.view("lsv_load_more"), "写得好"));

		// another reader answers the comment
		UserSession.setUid(0);
		driver.login("sina-other", "路人");
		driver.click("lin_article_detail_comment");
		ArticleCommentListFragment comments = fragment(ArticleCommentListFragment.class);
		ViewGroup row = (ViewGroup) ((ListView) driver.view("lsv_load_more")).getChildAt(0);
		row.performClick();
		comments.popupWindow.getContentView().findViewById(R.id.txv_pop_article_comment_reply).performClick();
		EditText input2 = (EditText) driver.view("edt_article_comment_input");
		assertEquals("@读者:", input2.getText().toString());
		input2.append("同意");
		driver.click("btn_article_comment_send");
		driver.run(1000);
		// The reply names comment 1, the one written above, as the comment it answers.
		assertEquals("1", sent("1011").get("replycommentid"));
		// The reply is row 1. Its 赞 0 label is found by text anywhere in the row, and tapping it
		// sends 1307 with type 3.
		row = (ViewGroup) ((ListView) driver.view("lsv_load_more")).getChildAt(1);
		TextView up = textView(row, "赞 0");
		up.performClick();
		driver.run(300);
		assertTrue(hasText(driver.view("lsv_load_more"), "赞 1"));
		assertEquals("3", sent("1307").get("type"));
		row.performClick();
		comments.popupWindow.getContentView().findViewById(R.id.txv_pop_article_comment_report).performClick();
		driver.run(300);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView reasons = (ListView) d.findViewById(R.id.lv_dialog_report_content);
		// The first reason is picked in the report dialog opened from the reply's popup. The 1012
		// form must carry type 3 and relationid 1.
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		tapIn(d, R.id.btn_dialog_report_confirm);
		driver.run(500);
		assertEquals("3", sent("1012").get("type"));
		assertEquals("1", sent("1012").get("relationid"));
	}

	static boolean hasText(View v, String text)
	{
		return textView(v, text) != null;
	}

	static TextView textView(View v, String text)
	{
		// Depth-first in child order, checking the view itself before its children. The first
		// TextView whose whole text equals wins, else null; hidden views are searched too.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				TextView t = textView(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void tagListsItsArticles() throws Exception
	{
		openArticle();
		((ViewGroup) driver.view("lin_article_detail_tags")).getChildAt(0).performClick();
		driver.run(1500);
		assertEquals("跑步", text("txv_back_title"));
		assertTrue(hasText(driver.view("lsv_load_more"), "财经早班车：关于跑步的第2篇文章"));
	}

	@Test
	public void topicDetailAndSpecialsListFromTheTabs() throws Exception
	{
		driver.firstStart();
		// Only waits for the Top list to load; nothing is tapped.
		row();
		// Kept because the topic page becomes driver.current, and findGrid must start from the
		// main page.
		Activity main = driver.current;
		driver.click("txv_topic_list_articles_enter");
		driver.run(1500);
		assertEquals("理财入门特辑", text("txv_back_title"));
		assertTrue(hasText(driver.view("lsv_article_special_article"), "股票"));
		driver.current = main;
		// The Find entry is chosen by its icon, not its position.
		findGrid(R.drawable.ic_find_special_article);
		assertEquals("微信特辑", text("txv_back_title"));
		assertTrue(hasText(driver.view("lsv_load_more"), "春季数码专题"));
	}

	void findGrid(int icon) throws Exception
	{
		// Opens the Find tab on driver.current, so the main activity must be current.
		driver.click("txv_main_find");
		driver.run(1500);
		FindFragment f = null;
		// The FindFragment's adapter tells which grid position shows the icon. Matching by icon
		// still works when an entry is left out and positions shift.
		for (Fragment x : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
			if (x instanceof FindFragment)
				f = (FindFragment) x;
		android.widget.GridView g = (android.widget.GridView) driver.view("grd_find_category");
		for (int i = 0; i < f.categoryAdapter.getCount(); i++)
			if (f.categoryAdapter.getIconRes(i) == icon)
				g.performItemClick(g.getChildAt(i), i, i);
		driver.run(2000);
	}

	@Test
	public void randomBrowseShowsAnotherArticleOnAShake() throws Exception
	{
		SensorManager sm = (SensorManager) driver.app().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the start, so the random page finds one when it
		// registers for sensor events.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		driver.firstStart();
		driver.run(1000);
		findGrid(R.drawable.ic_find_random_browser);
		// The random page's first article, taken from its newest 1009 form.
		String first = sent("1009").get("articleid");
		// Values rising from 0 to 30 and back on all three axes, 100 ms of real time apart, make
		// the shake. Afterwards the newest 1009 must name another article.
		for (float v : new float[] { 0, 30, 0 })
		{
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
					.setValues(new float[] { v, v, v }).setTimestamp(1).build());
			Thread.sleep(100);
		}
		driver.run(1500);
		assertFalse(first.equals(sent("1009").get("articleid")));
	}

	@Test
	public void editorRecommendsAnArticleByLongPress() throws Exception
	{
		driver.firstStart();
		View row = row();
		assertFalse(row.performLongClick()); // a reader's press is not taken
		driver.login("sina-editor", "编辑"); // the stand-in's editor account (user id 9)
		back();
		// The same row is pressed again. With the editor logged in, the long press is taken and
		// opens the manager dialog.
		assertTrue(row.performLongClick());
		Dialog d = ShadowDialog.getLatestDialog();
		((android.widget.RadioButton) d.findViewById(R.id.rdb_article_manager_add_recommend)).setChecked(true);
		((android.widget.CheckBox) d.findViewById(R.id.chb_article_manager_flag_hot)).setChecked(true);
		tapIn(d, R.id.btn_article_manager_sure);
		driver.run(1000);
		// Recommend plus the hot flag are sent as 1017 with operatetype 1 and types 2.
		assertEquals("1", sent("1017").get("operatetype"));
		assertEquals("2", sent("1017").get("types"));
	}
}
