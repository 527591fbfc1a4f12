/*
 * Only closes the page through goBack. No preference is written, so the city chosen earlier stays
 * in effect.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * City page: the back button and the current city both close the page, keeping the current city.
 */
class CityBackClickListener implements View.OnClickListener {

	final CitySelectFragment host;

	CityBackClickListener(CitySelectFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.goBack();
	}
}
