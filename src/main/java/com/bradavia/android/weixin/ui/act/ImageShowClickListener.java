/*
 * Sends every click on the views it is attached to straight to ImageShowActivity.handleClick.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;

class ImageShowClickListener implements View.OnClickListener {
	final ImageShowActivity activity;

	ImageShowClickListener(final ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.handleClick();
	}
}
