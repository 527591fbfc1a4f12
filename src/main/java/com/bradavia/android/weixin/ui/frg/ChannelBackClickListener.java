/*
 * Closes the channel manager page through the fragment's goBack when back is tapped.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * Back button of the channel manager page.
 */
class ChannelBackClickListener implements View.OnClickListener {

	final ChannelManagerFragment host;

	ChannelBackClickListener(ChannelManagerFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.goBack();
	}
}
