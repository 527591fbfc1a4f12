/*
 * Positive button of MainActivity's update dialog: it closes the dialog, then has UmengUpdateAgent
 * download the update described by the response the dialog was built from.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.DialogInterface;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final com.umeng.update.UpdateResponse updateResponse;

	UpdateConfirmClickListener(final MainActivity activity, final com.umeng.update.UpdateResponse updateResponse) {
		this.activity = activity;
		this.updateResponse = updateResponse;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		dialogInterface.dismiss();
		com.umeng.update.UmengUpdateAgent.startDownload(activity, updateResponse);
	}

}
