/*
 * Checks the caching layer through the whole app under Robolectric. The tests cover three things:
 * the recommended list served from the DiskCache folder on later starts until its files are
 * backdated past the cache age, read and praise records that survive clearing the in-memory
 * caches, and one content provider for each contract URI. Each test builds its own AppDriver and
 * tearDown stops it. Requests are judged by the qt parameter the driver's server recorded, always
 * counted from an index taken before the step under test.
 */
package com.bradavia.android.weixin.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract.ArticleDetailTable;
import com.bradavia.android.weixin.cache.db.provider.CityContract.CityTable;
import com.bradavia.android.weixin.cache.db.provider.FollowWxuserContract.FollowWxuserTable;
import com.bradavia.android.weixin.cache.db.provider.GirlCategoryContract.GirlCategoryTable;
import com.bradavia.android.weixin.cache.db.provider.PushInformationContract.PushInformationTable;
import com.bradavia.android.weixin.cache.db.provider.ReadArticleContract.ReadArticleTable;
import com.bradavia.android.weixin.cache.db.provider.UpArticleContract.UpArticleTable;
import com.bradavia.android.weixin.cache.db.provider.UpCommentContract.UpCommentTable;
import com.bradavia.android.weixin.cache.db.provider.UpJokeContract.UpJokeTable;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest
{
	AppDriver	driver;

	@After
	public void tearDown()
	{
		driver.stop();
	}

	/**
	 * A later start shows the recommended list from the disk cache; once the cache is old it asks the server again.
	 * The joke page's old cache stays shown while its page is asked for again.
	 */
	@Test
	public void recommendedListComesFromDiskCacheUntilItExpires() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.run(2000);
		// The first start must ask the server for qt 1027; passing 0 scans every request recorded
		// so far.
		assertTrue(sent1027(0));
		int jokes = jokeRows();
		assertTrue(jokes > 2);
		// Later checks only look at requests after this index, so the first start's 1027 request
		// cannot satisfy them.
		int sent = driver.server.received.size();

		driver.firstStart();
		driver.run(2000);
		// A second start with fresh cache files sends no 1027, yet the list below still has rows,
		// so those rows came from disk.
		assertFalse(sent1027(sent));
		// The ListView's adapter is a HeaderViewListAdapter, so the rows are counted on the
		// wrapped adapter and header or footer views are left out.
		assertTrue(((HeaderViewListAdapter) ((ListView) driver.view("lsv_load_more")).getAdapter()).getWrappedAdapter().getCount() > 0);

		// Backdates every cache file by 31 minutes, 1,860,000 ms before now, so the next start
		// finds them expired; the folder must already exist from the earlier starts, since
		// listFiles gives null otherwise.
		for (File f : new File(driver.app().getCacheDir(), "DiskCache").listFiles())
			f.setLastModified(System.currentTimeMillis() - 31 * 60 * 1000L);
		sent = driver.server.received.size();
		driver.firstStart();
		driver.run(2000);
		assertTrue(sent1027(sent));
		// The joke page keeps the same row count after the expired start, so its old cached rows
		// stay in place while the page is asked for again.
		assertEquals(jokes, jokeRows());
	}

	/**
	 * Switches the pager to position 5 without animation, lets 2 s of program time pass so the
	 * page loads, then takes that page's fragment from the pager adapter and counts the rows of
	 * its list.
	 */
	int jokeRows() throws Exception
	{
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) driver.view("vp_pager");
		pager.setCurrentItem(5, false);
		driver.run(2000);
		android.view.View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 5)).getView();
		return ((ListView) page.findViewById(com.bradavia.android.weixin.R.id.lsv_load_more)).getAdapter().getCount();
	}

	/**
	 * True when any request recorded at or after index from carried qt=1027; the sublist is taken
	 * up to the current size, so requests arriving later are not seen.
	 */
	boolean sent1027(int from)
	{
		return driver.server.received.subList(from, driver.server.received.size()).stream().anyMatch(r -> "1027".equals(r.get("qt")));
	}

	@Test
	public void readAndPraiseRecordsOutliveMemoryThroughTheirProviders() throws Exception
	{
		driver = new AppDriver();
		// Both caches start empty in memory, and 7 is added twice so a duplicate read record is
		// exercised.
		ReadRecordCache.getInstance().clear();
		PraiseCache.getInstance().clear();
		ReadRecordCache.getInstance().addRead(7);
		ReadRecordCache.getInstance().addRead(7);
		PraiseCache.getInstance().addPraise(9);
		// Clearing memory here forces the lookups below to come from the stored records; 7 must
		// read as read but not praised, and 9 the reverse, so the two stores do not mix.
		ReadRecordCache.getInstance().clear();
		PraiseCache.getInstance().clear();
		assertTrue(ReadRecordCache.getInstance().isRead(7));
		assertFalse(ReadRecordCache.getInstance().isRead(9));
		assertTrue(PraiseCache.getInstance().isPraised(9));
		assertFalse(PraiseCache.getInstance().isPraised(7));
		// clear empties only the in-memory sets, as the lookups above show, so the stored rows
		// remain for later tests.
		ReadRecordCache.getInstance().clear();
		PraiseCache.getInstance().clear();
	}

	@Test
	public void everyManifestProviderAnswersThroughItsContractUri() throws Exception
	{
		driver = new AppDriver();
		ContentResolver resolver = driver.app().getContentResolver();
		Uri[] uris = { ArticleDetailTable.articleDetailUri, CityTable.cityUri, FollowWxuserTable.followWxuserUri,
				GirlCategoryTable.girlCategoryUri, PushInformationTable.pushInformationUri, ReadArticleTable.readArticleUri,
				UpArticleTable.tableUri, UpCommentTable.tableUri, UpJokeTable.tableUri };
		// The nine URIs must match the number of providers the package declares, so a provider
		// added to the manifest without being listed here makes this fail.
		assertEquals(uris.length, driver.app().getPackageManager().getPackageInfo(driver.app().getPackageName(),
				android.content.pm.PackageManager.GET_PROVIDERS).providers.length);
		for (Uri uri : uris)
		{
			// Each URI must give a MIME type and a non-null cursor; the URI string is the failure
			// message, naming the provider that failed.
			assertNotNull(uri.toString(), resolver.getType(uri));
			Cursor c = resolver.query(uri, null, null, null, null);
			assertNotNull(uri.toString(), c);
			c.close();
		}
	}
}
