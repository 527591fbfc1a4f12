/*
 * Each tap raises the host's pageIndex by one before calling requestPage, so the request works on
 * the raised index.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * "More" footer of the channel list: loads the next page.
 */
class FooterClickListener implements View.OnClickListener {

	final ChannelArticleListFragment host;

	FooterClickListener(ChannelArticleListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.pageIndex++;
		host.requestPage();
	}
}
