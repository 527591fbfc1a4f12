/*
 * Only afterTextChanged acts, once the edit has been applied. The count is 140 minus the current
 * length, so 150 characters show -10. The other two callbacks are empty.
 */
package com.bradavia.android.weixin.ui.frg;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the count of characters still free (out of 140) up to date while the share text is edited;
 * it goes below zero when the text is too long.
 */
class ShareContentWatcher implements TextWatcher {
	final WeiboShareFragment fragment;

	ShareContentWatcher(WeiboShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.numView.setText(String.valueOf(140 - s.length()));
	}
}
