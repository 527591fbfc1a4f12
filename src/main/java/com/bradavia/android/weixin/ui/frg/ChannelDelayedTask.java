/*
 * Does nothing once the page is inactive. Otherwise it shows the spinner and sets pageIndex to 0
 * before requestPage, which reads that field.
 */
package com.bradavia.android.weixin.ui.frg;

/**
 * ChannelArticleListFragment: reloads the first page in the background after a cached one was shown.
 */
class ChannelDelayedTask implements Runnable {

	final ChannelArticleListFragment host;

	ChannelDelayedTask(ChannelArticleListFragment host) {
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
