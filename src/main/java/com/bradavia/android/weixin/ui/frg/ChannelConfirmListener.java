/*
 * Only forwards the tap: all the saving and navigation happen in saveSelectedChannels.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * Confirm button of the interest page: saves the chosen channels and opens the main page.
 */
class ChannelConfirmListener implements View.OnClickListener {

	final InterestChannelSelectFragment host;

	ChannelConfirmListener(InterestChannelSelectFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.saveSelectedChannels();
	}
}
