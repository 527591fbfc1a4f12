/*
 * Drives the app's subscription tab end to end under Robolectric, through an AppDriver that starts
 * the app fresh before each test and stops it afterwards. Tests log in and subscribe accounts
 * straight on the server with RssOperateRequest, then open the tab. Helpers search the view tree
 * for the visible list backed by a given adapter class, read its items back as names, and tap
 * rows, row buttons or categories. Each tap is followed by driver.run so queued work settles
 * before anything is read. Assertions check titles, list contents, the parameters the server
 * received, and the caches.
 */
package com.bradavia.android.weixin.ui.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.adapter.RssAccountAdapter;
import com.bradavia.android.weixin.adapter.RssCategoryAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.ChannelCache2;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Rss tab: subscriptions (jobs E1–E6). */
@RunWith(RobolectricTestRunner.class)
public class RssJobsTest
{
	/**
	 * Rebuilt for every test: setUp creates it and calls firstStart, and tearDown stops it.
	 */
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

	/** Logs in from the main screen and subscribes the accounts on the server, as another device would. */
	void loginWith(int... wxuserids) throws Exception
	{
		driver.login();
		// These requests bypass the UI and use the same operate type 1 that the subscribe button
		// sends. With no ids only the login happens, which leaves the recommended list in place.
		for (int id : wxuserids)
			new RequestBuilder().setRequest(new RssOperateRequest(1, id)).execute();
		// Lets the queued requests and their replies finish before the caller opens any screen.
		driver.run(500);
	}

	void rssTab() throws Exception
	{
		// The rss tab is reached by way of the top tab, and 1500 ms gives its lists time to load
		// before anything is read.
		driver.click("txv_main_top");
		driver.click("txv_main_rss");
		driver.run(1500);
	}

	String title()
	{
		return ((TextView) driver.view("txv_my_rss_title")).getText().toString();
	}

	/** The shown list whose adapter is of that class. */
	ListView list(Class<?> adapterClass)
	{
		// The search starts from the current activity's decor view, so only lists of the
		// foreground activity count.
		ListView l = find(driver.current.getWindow().getDecorView(), adapterClass);
		// Fails with the adapter's simple name rather than handing a null back to the caller.
		assertNotNull("no list of " + adapterClass.getSimpleName(), l);
		return l;
	}

	/**
	 * Depth-first search in child order that returns the first match. Lists that are not shown,
	 * such as pager pages off screen, are skipped by isShown.
	 */
	static ListView find(View v, Class<?> adapterClass)
	{
		if (v instanceof ListView && v.isShown())
		{
			Adapter a = ((ListView) v).getAdapter();
			// Adding headers or footers wraps the adapter, so the class check is made on the
			// wrapped one.
			if (a instanceof HeaderViewListAdapter)
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			if (adapterClass.isInstance(a))
				return (ListView) v;
		}
		// Only groups are descended; a ListView that failed the check is still searched through
		// its children.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				ListView l = find(((ViewGroup) v).getChildAt(i), adapterClass);
				if (l != null)
					return l;
			}
		return null;
	}

	/** The names (accounts, categories) or article ids' accounts the list holds. */
	static List<String> items(ListView l)
	{
		// Items of any other type add nothing, so the result can be shorter than getCount(). The
		// size checks in the tests count only these three kinds.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
		{
			Object o = l.getAdapter().getItem(i);
			// For an article entry the alias of its account is added, so article lists compare by
			// account name.
			if (o instanceof MicrnoItemResEntity)
				names.add(((MicrnoItemResEntity) o).getWxalias());
			else if (o instanceof ChannelItemRespEntity)
				names.add(((ChannelItemRespEntity) o).getName());
			else if (o instanceof ArticleItemContaierRespEntity)
				names.add(((ArticleItemContaierRespEntity) o).getWxuserinfo().getWxalias());
		}
		return names;
	}

	/** The row of the account with that name. */
	static View row(ListView l, String name)
	{
		// Only children currently laid out are searched, so a row scrolled off screen is not
		// found. Rows without a nickname view are passed over.
		for (int i = 0; i < l.getChildCount(); i++)
		{
			TextView t = (TextView) l.getChildAt(i).findViewById(R.id.txv_rss_account_nickname);
			if (t != null && name.equals(t.getText().toString()))
				return l.getChildAt(i);
		}
		// The message lists every item name, which shows what the list held instead.
		throw new AssertionError("no row " + name + " in " + items(l));
	}

	static String button(ListView l, String name)
	{
		return ((TextView) row(l, name).findViewById(R.id.btn_rss_wxaccount_operate)).getText().toString();
	}

	void tapButton(String name) throws Exception
	{
		// Clicks the row's own operate button, not the row itself, then gives the request 1000 ms.
		row(list(RssAccountAdapter.class), name).findViewById(R.id.btn_rss_wxaccount_operate).performClick();
		driver.run(1000);
	}

	void tapCategory(String name) throws Exception
	{
		ListView l = list(RssCategoryAdapter.class);
		int p = items(l).indexOf(name);
		// The index in items serves as both child index and position. That holds only while every
		// category row is laid out from the top and the list has no header rows.
		l.performItemClick(l.getChildAt(p), p, p);
		driver.run(1000);
	}

	/** E1: recommended accounts and the first-visit guide; after a login with subscriptions, my subscriptions. */
	@Test
	public void rssTabShowsRecommendedUntilLoggedInWithSubscriptions() throws Exception
	{
		rssTab();
		assertEquals("推荐订阅", title());
		// The guide is found as the parent of its image, and its third child is clicked.
		// Afterwards the image is gone and the first-visit flag is stored as false.
		ViewGroup guide = (ViewGroup) driver.view("imv_add_rss").getParent();
		guide.getChildAt(2).performClick();
		assertNull(driver.view("imv_add_rss"));
		assertFalse(PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_RSS_PAGE", true));

		// The login starts from the my tab, and the rss tab is then clicked straight from there
		// rather than through rssTab.
		driver.click("txv_main_my");
		loginWith(203);
		driver.click("txv_main_rss");
		driver.run(1500);
		assertEquals("我的订阅", title());
		assertEquals(Arrays.asList("财经早班车"), items(list(RssAccountAdapter.class)));
	}

	/** E2: my accounts (newest article first, its title shown) and their articles by pages; a row opens the account, the end the manager. */
	@Test
	public void mySubscriptionsListAccountsAndTheirArticles() throws Exception
	{
		// Eight accounts are subscribed in this order. The expected list follows the accounts'
		// newest articles, not the order of subscription.
		loginWith(208, 207, 206, 205, 204, 203, 202, 201);
		rssTab();
		ListView accounts = list(RssAccountAdapter.class);
		assertEquals(Arrays.asList("数码玩家", "科技前沿", "上海生活圈", "北京身边事", "美食日记", "生活妙招", "理财小课堂", "财经早班车"), items(accounts));
		assertEquals("科技前沿：关于快递的第4篇文章", ((TextView) row(accounts, "科技前沿").findViewById(R.id.txv_rss_account_sub_num)).getText().toString());
		// In my subscriptions the row keeps its operate button but makes it invisible.
		assertEquals(View.INVISIBLE, row(accounts, "科技前沿").findViewById(R.id.btn_rss_wxaccount_operate).getVisibility());
		// A row tap starts the detail fragment's activity. Its argument bundle carries the
		// account's wxuserid, which is 201 for 科技前沿.
		row(accounts, "科技前沿").performClick();
		android.content.Intent detail = org.robolectric.Shadows.shadowOf(driver.app()).getNextStartedActivity();
		assertEquals(FindMicroNoDetailFragment.class.getName(), detail.getStringExtra("KEY_FRAGMENT_NAME"));
		assertEquals(201, detail.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_MICRONO_WXUSERID"));

		((android.support.v4.view.ViewPager) driver.view("vip_my_rss")).setCurrentItem(1, false);
		driver.run(500);
		ListView articles = list(ArticleListAdapter3.class);
		// The first page holds 20 articles. A click on footer 0's loading view fetches the next
		// page, and the count reaches 26.
		assertEquals(20, items(articles).size());
		AppDriver.find(footer(articles, 0), com.bradavia.android.weixin.widget.footer.LoadingFooterView.class).performClick();
		driver.run(1500);
		assertEquals(26, items(articles).size());
		// The second footer opens the subscription manager instead of loading.
		footer(articles, 1).performClick();
		android.content.Intent manager = org.robolectric.Shadows.shadowOf(driver.app()).getNextStartedActivity();
		assertEquals(RssManagetFragment.class.getName(), manager.getStringExtra("KEY_FRAGMENT_NAME"));
	}

	/**
	 * Footer i sits at position headers + wrapped rows + i of the outer adapter; with no headers
	 * and 20 rows, footer 0 is position 20. Passing no convertView returns a freshly built view,
	 * not the one on screen.
	 */
	static View footer(ListView l, int i)
	{
		HeaderViewListAdapter h = (HeaderViewListAdapter) l.getAdapter();
		return h.getView(h.getHeadersCount() + h.getWrappedAdapter().getCount() + i, null, l);
	}

	/** E3 and E5: subscribing on the recommended list, then "完成" shows my subscriptions. */
	@Test
	public void recommendedAccountsSubscribeThenShowMine() throws Exception
	{
		// Logged in with nothing subscribed, so the tab lists recommended accounts with their
		// subscribe buttons.
		loginWith();
		rssTab();
		ListView l = list(RssAccountAdapter.class);
		assertEquals(Arrays.asList("科技前沿", "财经早班车", "生活妙招", "北京身边事"), items(l));
		assertEquals("+ 订阅", button(l, "生活妙招"));
		assertEquals(View.VISIBLE, driver.view("txv_recommend_account_list_add").getVisibility());

		tapButton("生活妙招");
		// the session's user and token go with the request
		assertTrue(driver.server.received.stream().anyMatch(p -> "1208".equals(p.get("qt")) && "1".equals(p.get("operatetype")) && "205".equals(p.get("wxuserid"))
				&& String.valueOf(UserSession.getUid()).equals(p.get("uid")) && UserSession.getToken().equals(p.get("token"))));
		// After the taps the first button reads 已订阅 and its row shows the updated subscriber
		// count, and ChannelCache2 holds id 207.
		tapButton("北京身边事");
		assertEquals("已订阅", button(l, "生活妙招"));
		assertEquals("601人订阅", ((TextView) row(l, "生活妙招").findViewById(R.id.txv_rss_account_sub_num)).getText().toString());
		assertTrue(ChannelCache2.getInstance().contains(207));
		// With something subscribed, the complete control becomes visible; clicking its include
		// returns to my subscriptions with the two new accounts.
		assertEquals(View.VISIBLE, driver.view("txv_recommend_account_list_complete").getVisibility());

		driver.click("inc_recommend_rss_add");
		driver.run(1500);
		assertEquals("我的订阅", title());
		assertEquals(2, items(list(RssAccountAdapter.class)).size());
	}

	/** E4: the manager's categories, the accounts of each, "my subscriptions" behind the login, search; home tabs untouched. */
	@Test
	public void managerShowsCategoriesAndTheirAccounts() throws Exception
	{
		// The home tabs' names are taken before the manager opens, to show later that choosing a
		// category leaves them unchanged.
		List<String> tabs = items(ChannelCache.getInstance().getChannels());
		rssTab();
		driver.click("imb_myrss_add");
		driver.run(1500);
		assertEquals(Arrays.asList("我的订阅", "热门订阅", "推荐", "科技", "财经", "生活"), items(list(RssCategoryAdapter.class)));
		// Not logged in here; before any category is tapped, the account list beside the
		// categories holds eight entries.
		assertEquals(8, items(list(RssAccountAdapter.class)).size());

		tapCategory("科技");
		assertEquals(Arrays.asList("科技前沿", "数码玩家"), items(list(RssAccountAdapter.class)));
		assertEquals(tabs, items(ChannelCache.getInstance().getChannels()));

		driver.view("imb_rss_search").performClick();
		assertEquals(FindMicroNoSearchFragment.class.getName(), org.robolectric.Shadows.shadowOf(driver.app()).getNextStartedActivity().getStringExtra("KEY_FRAGMENT_NAME"));
		// Without a login, tapping 我的订阅 puts the login fragment in the current activity instead of
		// listing accounts.
		tapCategory("我的订阅");
		assertEquals(UserLoginFragment.class.getName(), driver.current.getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
	}

	/**
	 * Overload for channel lists that returns their names in list order.
	 */
	static List<String> items(List<ChannelItemRespEntity> channels)
	{
		List<String> names = new ArrayList<String>();
		for (ChannelItemRespEntity c : channels)
			names.add(c.getName());
		return names;
	}

	/** E5: unsubscribing in the manager's "my subscriptions" reaches the server and the lists already shown. */
	@Test
	public void unsubscribeInManagerReachesServerAndOtherLists() throws Exception
	{
		// Ids 201 and 203 are subscribed on the server before the manager opens.
		loginWith(201, 203);
		rssTab();
		driver.click("imb_myrss_add");
		driver.run(1500);
		tapCategory("科技");
		assertEquals("已订阅", button(list(RssAccountAdapter.class), "科技前沿"));
		// The same account appears under 我的订阅 with its subscriber count.
		tapCategory("我的订阅");
		assertEquals("1001人订阅", ((TextView) row(list(RssAccountAdapter.class), "科技前沿").findViewById(R.id.txv_rss_account_sub_num)).getText().toString());

		// Unsubscribing drops the row at once and sends operatetype 2 with wxuserid 201 under qt
		// 1208.
		tapButton("科技前沿");
		assertEquals(Arrays.asList("财经早班车"), items(list(RssAccountAdapter.class)));
		assertTrue(driver.server.received.stream().anyMatch(p -> "1208".equals(p.get("qt")) && "2".equals(p.get("operatetype")) && "201".equals(p.get("wxuserid"))));
		// Back on the category, the button reads + 订阅 again, so the list shown earlier was updated
		// too.
		tapCategory("科技");
		assertEquals("+ 订阅", button(list(RssAccountAdapter.class), "科技前沿"));
	}

	/** E6: an expired login (300) logs out and offers the login page. */
	@Test
	public void expiredLoginLogsOutAndOffersLoginPage() throws Exception
	{
		loginWith();
		// The session still counts as logged in, but the next request carries a token the server
		// turns down.
		UserSession.setToken("expired");
		rssTab();
		tapButton("科技前沿");
		assertFalse(UserSession.isLoggedIn());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		driver.run(1000);
		assertEquals(UserLoginFragment.class.getName(), driver.current.getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		// The failed subscribe leaves id 201 out of ChannelCache2.
		assertFalse(ChannelCache2.getInstance().contains(201));
	}
}
