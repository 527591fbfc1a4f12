/*
 * Does nothing once the page is inactive. Otherwise it shows the spinner and sets pageIndex to 0
 * before requestPage, which reads that field.
 */
package com.bradavia.android.weixin.ui.frg;

/**
 * BeautifulGirlListFragment: reloads the first page in the background after a cached one was shown.
 */
class BeautifulGirlDelayedTask implements Runnable {

	final BeautifulGirlListFragment host;

	BeautifulGirlDelayedTask(BeautifulGirlListFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		if (host.isPageActive()) {
			host.refreshLayout.setRefreshing(true);
			host.pageIndex = 0;
			host.requestPage();
		}
	}
}
