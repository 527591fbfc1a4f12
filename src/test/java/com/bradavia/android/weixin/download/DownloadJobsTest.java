/*
 * Drives an app download from the Find tab to completion and then checks a resumed download. The
 * path goes from the Find tab to category 6 in the grid, the first app in its list, and the detail
 * page's download button, whose confirmation dialog must be accepted. The first request after the
 * tap must be qt 1315 carrying the appid that DownloadManager uses as the task id. A second task
 * on the same URL, starting at 10 bytes, must end with a file no longer than the whole download.
 */
package com.bradavia.android.weixin.download;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.AppDriver;
import com.bradavia.android.weixin.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest
{
	AppDriver	driver;

	@After
	public void tearDown()
	{
		driver.stop();
	}

	@Test
	public void appDetailDownloadReachesCompletedWithTheServedFile() throws Exception
	{
		driver = new AppDriver();
		driver.firstStart();
		driver.click("txv_main_find");
		driver.run(2000);
		GridView categories = (GridView) driver.view("grd_find_category");
		// Clicks grid position 6 with id 6; the item's child view must already be laid out, which
		// the 2 s run above allows for.
		categories.performItemClick(categories.getChildAt(6), 6, 6);
		driver.run(3000);
		ListView apps = (ListView) driver.view("lsv_load_more");
		apps.performItemClick(apps.getChildAt(0), 0, 0);
		driver.run(3000);
		// Index of the next request, so received.get(sent) below is the first request sent by the
		// download tap.
		int sent = driver.server.received.size();
		driver.click("btn_app_detail_download");
		// not on wifi: the program asks before it downloads
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		driver.run(5000);

		assertEquals("1315", driver.server.received.get(sent).get("qt"));
		DownloadTask2 task = DownloadManager.getInstance().getTask(driver.server.received.get(sent).get("appid"));
		assertEquals(DownloadTask2.STATE_COMPLETED, task.getState());
		// The file on disk must be exactly the task's total size, and that size must be above
		// zero.
		assertEquals(task.getTotalSize(), new File(task.getFilePath()).length());
		assertEquals(true, task.getTotalSize() > 0);
		assertEquals("安装", ((TextView) driver.view("btn_app_detail_download")).getText().toString());
		// Empties the singleton manager so the resumed task below is the only one it runs.
		DownloadManager.getInstance().remove(DownloadManager.getInstance().getAllTasks());

		// a download taken up again after 10 bytes: the server sends the whole file, which is not written after them
		DownloadTask2 again = new DownloadTask2();
		// Same URL as the finished task, so the expected length is its total size; a file of total
		// size plus 10 would mean the bytes were written after the 10 kept ones.
		again.setId("again");
		again.setUrl(task.getUrl());
		again.setDownloadedSize(10);
		DownloadManager.getInstance().addTask(again);
		driver.run(5000);
		assertEquals(DownloadTask2.STATE_COMPLETED, again.getState());
		assertEquals(task.getTotalSize(), new File(again.getFilePath()).length());
		DownloadManager.getInstance().remove(DownloadManager.getInstance().getAllTasks());
	}
}
