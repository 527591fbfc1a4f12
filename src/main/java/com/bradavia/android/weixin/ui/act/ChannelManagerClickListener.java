/*
 * Routes taps in the channel manager: the edit button calls toggleEditMode(true) and the cancel
 * image calls closeWithPosition(-1); any other view is ignored.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;

import com.bradavia.android.weixin.R;

class ChannelManagerClickListener implements View.OnClickListener {
	final ChannelManagerActivity activity;

	ChannelManagerClickListener(final ChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_channel_manager_edit:
				activity.toggleEditMode(true);
				break;
			case R.id.imv_channel_manager_cancel:
				activity.closeWithPosition(-1);
				break;
			default:
				break;
		}
	}
}
