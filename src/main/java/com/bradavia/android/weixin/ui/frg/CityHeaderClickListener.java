/*
 * Opens the city selection through PageRouter, using the host's activity as it is at tap time.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.helper.PageRouter;

/**
 * City header of the city channel list: opens the city selection.
 */
class CityHeaderClickListener implements View.OnClickListener {

	final ChannelArticleListFragment host;

	CityHeaderClickListener(ChannelArticleListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		PageRouter.openCitySelect(host.getActivity());
	}
}
