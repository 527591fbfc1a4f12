/*
 * Compares the clicked view's id with the back and delete buttons. Any other id is ignored, which
 * lets one listener be set on both buttons without checks at the call site.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;

/**
 * Title bar of the collections page: back closes the page, delete goes to the page shown.
 */
class MyCollectedTabClickListener implements View.OnClickListener {

	final MyCollectedContainerFragment host;

	MyCollectedTabClickListener(MyCollectedContainerFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.imb_my_collected_back) {
			host.goBack();
		} else if (view.getId() == R.id.imb_my_collected_delete) {
			host.onDeleteClick();
		}
	}
}
