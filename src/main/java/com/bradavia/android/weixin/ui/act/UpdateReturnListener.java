/*
 * Receives the update check result from checkUpdateExisting; only status 0 leads to
 * showUpdateDialog, and any other status shows nothing.
 */
package com.bradavia.android.weixin.ui.act;

class UpdateReturnListener implements com.umeng.update.UmengUpdateListener {
	final MainActivity activity;

	UpdateReturnListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(final int status, final com.umeng.update.UpdateResponse data) {
		switch (status) {
			case 0:
				activity.showUpdateDialog(data);
		}
	}

}
