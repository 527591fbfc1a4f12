/*
 * Closes the "my comments" page through the fragment's goBack when the back button is tapped.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

/**
 * Back button of the "my comments" page.
 */
class BackClickListener implements View.OnClickListener {
	final MyCommentContainerFragment fragment;

	BackClickListener(MyCommentContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
