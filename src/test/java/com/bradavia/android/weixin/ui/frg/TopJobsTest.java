/*
 * Exercises the Top tab of the main screen under Robolectric: channel pages in a ViewPager, paging
 * of the recommend list, the city channel, joke praise, the channel manager with its edit mode and
 * drag, the first-run guides and the photo channel. Each test starts the app fresh and gives the
 * first loads 2000 ms. Helpers switch pager pages and return the page's view, find views by
 * resource name, count received requests by qt, and end animations after running the looper. When
 * another activity opens over the main screen, tests pause the main activity by hand. After the
 * other activity finishes, they resume the main activity and make it driver.current again before
 * reading its views.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.ui.act.ArticleDetailActivity;
import com.bradavia.android.weixin.ui.act.ChannelManagerActivity;
import com.bradavia.android.weixin.ui.act.DetailFragmentActivity;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.tandy.android.fw2.utils.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopJobsTest
{
	AppDriver	driver;

	@Before
	public void setUp() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.run(2000);
	}

	@After
	public void tearDown()
	{
		driver.stop();
	}

	/** Shows the page at index i of the Top tab; returns that page's view. */
	View page(int i) throws Exception
	{
		// Sets the page without animation and waits 2000 ms for its loads. Asking the adapter for
		// item i afterwards gives back that page's fragment.
		ViewPager pager = (ViewPager) driver.view("vp_pager");
		pager.setCurrentItem(i, false);
		driver.run(2000);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
	}

	static View in(View root, String idName)
	{
		// Resolves the id by name in the app package, so tests name views as strings without R.
		return root.findViewById(root.getResources().getIdentifier(idName, "id", "com.bradavia.android.weixin"));
	}

	static String text(View root, String idName)
	{
		return ((TextView) in(root, idName)).getText().toString();
	}

	/**
	 * Counts every request received over the whole test whose qt parameter equals the given one.
	 */
	int sent(String qt)
	{
		int n = 0;
		for (java.util.Map<String, String> f : driver.server.received)
			if (qt.equals(f.get("qt")))
				n++;
		return n;
	}

	/**
	 * Runs the looper first, then ends running animations so views stand in their final places.
	 */
	void animate(long ms) throws Exception
	{
		driver.run(ms);
		driver.endAnimations();
	}

	/** Scrolls the list to its end and lets it come to rest there, as a finger would. */
	void scrollToEnd(AbsListView list) throws Exception
	{
		// setSelection jumps to the last item. The list must be its own OnScrollListener, because
		// the idle callback is then called on it directly to start the load a real fling would.
		list.setSelection(list.getCount() - 1);
		driver.run(300);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Gives the load started by the idle state 1500 ms to come back.
		driver.run(1500);
	}

	@Test
	public void channelPageListsItsArticlesAndARowOpensTheArticleAsRead() throws Exception
	{
		// Page 1 is a channel whose first row is checked by its title, label and date.
		View tech = page(1);
		assertEquals("数码玩家：关于书店的第4篇文章", text(tech, "txv_article_list_single_title"));
		assertEquals("原创", text(tech, "lbv_article_list_null_lable"));
		assertEquals("2016-04-18", text(tech, "txv_article_list_mult_time"));

		((View) in(tech, "txv_article_list_single_title").getParent().getParent()).performClick();
		// The clicked row is the title view's grandparent. Opening the article records id 1026 as
		// read once the detail screen has run for 2000 ms.
		driver.runUntil(ArticleDetailActivity.class, 3000);
		driver.run(2000);
		assertTrue(ReadRecordCache.getInstance().isRead(1026));
	}

	@Test
	public void recommendListPagesToItsEndAndShowsBannerAndAppCard() throws Exception
	{
		// The recommend page shows an app card with a title and a download button above the list.
		View rec = page(0);
		assertEquals("天气", text(rec, "imv_app_title"));
		assertEquals("下载", text(rec, "imv_app_download"));
		AbsListView list = (AbsListView) in(rec, "lsv_load_more");
		android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(21, rows.getCount()); // the newest special and 20 articles
		// pages of 12 until the server's 26 articles are all listed, then once past the end
		for (int i = 0; i < 4; i++)
			scrollToEnd(list);
		// Five requests with qt 1027 are received over the test. The rows stop at 27: the special
		// and the server's 26 articles.
		assertEquals(5, sent("1027"));
		assertEquals(27, rows.getCount());
	}

	@Test
	public void cityChannelHeaderOpensCitySelectAndAPickBecomesTheCityChannel() throws Exception
	{
		// Main is kept so it can be resumed by hand after the city picker finishes.
		MainActivity main = (MainActivity) driver.current;
		View city = page(4);
		assertEquals("北京身边事：关于电影的第3篇文章", text(city, "txv_article_list_single_title"));
		new android.app.Instrumentation().callActivityOnPause(main);
		((ListView) in(city, "lsv_load_more")).getChildAt(0).performClick();
		// The header row in the city list, clicked after main is paused, opens city select in its
		// own activity.
		driver.runUntil(DetailFragmentActivity.class, 3000);
		ListView cities = (ListView) driver.view("lsv_city_select");
		// Scans the adapter for the 上海 entry and skips items that are not cities.
		for (int i = 0; i < cities.getAdapter().getCount(); i++)
			if (cities.getAdapter().getItem(i) instanceof CityItemRespEntity
					&& "上海".equals(((CityItemRespEntity) cities.getAdapter().getItem(i)).getName()))
				cities.performItemClick(null, i, 0);
		driver.run(500);
		// The pick stores 310000 under LOCATION_CITY_CODE, updates CityCache and finishes the
		// picker.
		assertEquals(310000, PrefsManager.getInstance().getInt("LOCATION_CITY_CODE", 0));
		assertEquals("上海", CityCache.getInstance().getCity().getName());
		assertTrue(driver.current.isFinishing());
		// Main is resumed by hand and made current, so the tab and page 4 now follow the new city.
		new android.app.Instrumentation().callActivityOnResume(main);
		driver.current = main;
		driver.run(1000);
		// The indicator's first child holds the tab labels, and tab 4 now reads 上海.
		android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) driver.view("tpi_main_indicator")).getChildAt(0);
		assertEquals("上海", ((TextView) tabs.getChildAt(4)).getText().toString());
		assertEquals("上海生活圈：关于跑步的第3篇文章", text(page(4), "txv_article_list_mult_title"));
	}

	@Test
	public void jokePraiseCountsOnceOnServerAndIsRemembered() throws Exception
	{
		// The praise sends exactly one 1307 request, raises the count from 0 to 1 and records joke
		// 501 in FavoriteCache.
		View joke = page(5);
		TextView up = (TextView) in(joke, "txv_joke_list_up");
		assertEquals("0", up.getText().toString());
		up.performClick();
		driver.run(1500);
		assertEquals(1, sent("1307"));
		assertEquals("1", ((TextView) in(joke, "txv_joke_list_up")).getText().toString());
		assertTrue(com.bradavia.android.weixin.cache.FavoriteCache.getInstance().contains(501));
	}

	@Test
	public void channelManagerRemovesDragsAndJumpsToATappedChannel() throws Exception
	{
		MainActivity main = (MainActivity) driver.current;
		// The manager opens over main and shows six added channels.
		driver.click("imv_add_channel");
		driver.runUntil(ChannelManagerActivity.class, 2000);
		animate(500);
		AdapterView<?> added = (AdapterView<?>) driver.view("grd_channel_added");
		assertEquals(6, added.getChildCount());
		// edit mode: tapping 生活 moves it to the channels to add
		driver.click("btn_channel_manager_edit");
		// Position 3 of the added grid is 生活. In edit mode the tap moves it to the second cell of
		// the grid of channels to add.
		added.performItemClick(added.getChildAt(3), 3, 0);
		animate(500);
		// Read through the to-add grid's second child, where the removed channel lands.
		assertEquals("生活", text(((AdapterView<?>) driver.view("grd_channel_to_add")).getChildAt(1), "text_item"));
		// a long press on 财经 and a drag onto 科技 swaps them
		View from = added.getChildAt(2), to = added.getChildAt(1);
		long t = android.os.SystemClock.uptimeMillis();
		// The down is held past the long-press timeout by running the looper 1000 ms. The move and
		// up then land over the target; each point is 5 px inside its cell.
		added.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
		driver.run(1000);
		added.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
		added.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
		driver.run(300);
		// out of edit mode a tap closes the manager and the Top tab shows that channel
		driver.click("btn_channel_manager_edit");
		// Main is paused before the tap that closes the manager, so it can be resumed by hand
		// afterwards.
		android.app.Instrumentation inst = new android.app.Instrumentation();
		inst.callActivityOnPause(main);
		added.performItemClick(added.getChildAt(2), 2, 0);
		animate(1000);
		assertTrue(driver.current.isFinishing());
		org.robolectric.shadows.ShadowActivity manager = org.robolectric.Shadows.shadowOf(driver.current);
		// The manager's result is handed to main by hand, pairing the recorded
		// startActivityForResult intent with the code and data the manager set.
		org.robolectric.Shadows.shadowOf(main).receiveResult(org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent,
				manager.getResultCode(), manager.getResultIntent());
		inst.callActivityOnResume(main);
		driver.current = main;
		driver.run(1000);
		android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) driver.view("tpi_main_indicator")).getChildAt(0);
		// After the swap and the removal, 财经 is tab 1 of five, and the pager shows position 2, the
		// cell that was tapped.
		assertEquals("财经", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(5, tabs.getChildCount());
		assertEquals(2, ((ViewPager) driver.view("vp_pager")).getCurrentItem());
	}

	/** Opens the channel manager from the Top tab as the "+" does. */
	void openManager() throws Exception
	{
		// Main is paused first, so closeManager can resume it.
		new android.app.Instrumentation().callActivityOnPause(driver.current);
		driver.click("imv_add_channel");
		driver.runUntil(ChannelManagerActivity.class, 2000);
		animate(500);
	}

	/** Closes the manager with back and shows the Top tab again. */
	void closeManager(MainActivity main) throws Exception
	{
		// Back finishes the manager; main is then resumed and given 1500 ms to rebuild its tabs.
		driver.current.onBackPressed();
		animate(1000);
		assertTrue(driver.current.isFinishing());
		new android.app.Instrumentation().callActivityOnResume(main);
		driver.current = main;
		driver.run(1500);
	}

	/** Taps the channel of that name in the manager's grid of that id. */
	void tapChannel(String gridId, String name) throws Exception
	{
		AdapterView<?> grid = (AdapterView<?>) driver.view(gridId);
		// Clicks every laid-out cell whose text matches. With no match nothing is clicked and the
		// test goes on.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (name.equals(text(grid.getChildAt(i), "text_item")))
				grid.performItemClick(grid.getChildAt(i), i, 0);
		animate(500);
	}

	@Test
	public void addChannelGuideShowsOnceAndAReAddedJokeChannelIsPointedOut() throws Exception
	{
		MainActivity main = (MainActivity) driver.current;
		android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
		// The guide is the decor view's last child, and its own last child dismisses it, dropping
		// the decor's child count by one.
		int withGuide = decor.getChildCount();
		android.view.ViewGroup guide = (android.view.ViewGroup) decor.getChildAt(withGuide - 1);
		guide.getChildAt(guide.getChildCount() - 1).performClick();
		assertEquals(withGuide - 1, decor.getChildCount());
		// the joke channel taken off and added again in the manager
		openManager();
		driver.click("btn_channel_manager_edit");
		AdapterView<?> added = (AdapterView<?>) driver.view("grd_channel_added");
		// In edit mode, position 5 takes the joke channel off; it is then added back from the
		// other grid.
		added.performItemClick(added.getChildAt(5), 5, 0);
		animate(500);
		tapChannel("grd_channel_to_add", "笑话");
		closeManager(main);
		// Adding it back shows a new overlay as the decor's last child, and its last child is
		// clicked.
		android.view.ViewGroup joke = (android.view.ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
		joke.getChildAt(joke.getChildCount() - 1).performClick();
		driver.run(300);
		// A pointer overlay follows, and its first child both closes it and leaves the pager on
		// position 5.
		android.view.ViewGroup pointer = (android.view.ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
		pointer.getChildAt(0).performClick();
		driver.run(500);
		assertEquals(withGuide - 1, decor.getChildCount());
		assertEquals(5, ((ViewPager) driver.view("vp_pager")).getCurrentItem());
		// a later start shows neither guide again
		driver.launch();
		driver.run(6000);
		assertEquals(withGuide - 1, ((android.view.ViewGroup) driver.current.getWindow().getDecorView()).getChildCount());
	}

	@Test
	public void photoChannelListsItsArticlesAPhotoSetOpensInTheViewerAndThePickerKeepsACategory() throws Exception
	{
		MainActivity main = (MainActivity) driver.current;
		// 美图 is added from the channels to add, which makes the photo channel page 6.
		openManager();
		tapChannel("grd_channel_to_add", "美图");
		closeManager(main);
		View photos = page(6);
		assertEquals("上海生活圈：关于跑步的第3篇文章", text(photos, "txv_article_list_mult_title"));
		// Eight rows are counted in the wrapped adapter, without header or footer rows.
		assertEquals(8, ((android.widget.HeaderViewListAdapter) ((ListView) in(photos, "lsv_load_more")).getAdapter()).getWrappedAdapter().getCount());
		// a photo set of the staggered grid opens in the viewer with its pictures
		com.bradavia.android.weixin.adapter.GirlAdapter girls = new com.bradavia.android.weixin.adapter.GirlAdapter(main);
		// A GirlAdapter is built directly with one item of id 602 and picture size 300*450, so a
		// staggered cell exists to click. The click opens ImageShowActivity.
		girls.replaceAll(java.util.Arrays.asList(new com.bradavia.android.weixin.entity.resp.GirlSubCategoryItemRespEntity.Builder()
				.setId(602).setMinpicsize("300*450").getGirlSubCategoryItemRespEntity()));
		in(girls.getView(0, null, (ListView) in(photos, "lsv_load_more")), "imv_beautiful_girl_staggered").performClick();
		driver.runUntil(com.bradavia.android.weixin.ui.act.ImageShowActivity.class, 2000);
		driver.run(1500);
		// The viewer starts on the first of the set's two pictures.
		assertEquals("1/2", ((TextView) driver.view("txv_show_page_number")).getText().toString());
		// the category picker lists the server's categories and keeps the one picked
		driver.start(new android.content.Intent(main, com.bradavia.android.weixin.ui.act.GirlChannelManagerActivity.class));
		driver.run(1500);
		AdapterView<?> grid = (AdapterView<?>) driver.view("grd_girl_channel_manager");
		assertEquals("街拍", text(grid.getChildAt(1), "text_item"));
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		animate(1000);
		// Picking cell 1 stores 2 under KEY_SELECTED_GIRL_CHANNEL and finishes the picker.
		assertEquals(2, PrefsManager.getInstance().getInt("KEY_SELECTED_GIRL_CHANNEL", 0));
		assertTrue(driver.current.isFinishing());
	}
}
