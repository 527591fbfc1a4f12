/*
 * Only afterTextChanged does anything. Each edit builds a fresh CityFilter of the host and filters
 * with the trimmed text, so leading or trailing spaces never change the result.
 */
package com.bradavia.android.weixin.ui.frg;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list by what is typed in the search box.
 */
class CitySearchWatcher implements TextWatcher {

	final CitySelectFragment host;

	CitySearchWatcher(CitySelectFragment host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		host.new CityFilter().filter(s.toString().trim());
	}
}
