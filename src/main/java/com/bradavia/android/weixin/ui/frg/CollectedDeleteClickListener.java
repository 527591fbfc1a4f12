/*
 * Handles both buttons of the delete confirmation.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

import com.bradavia.android.weixin.ui.popup.LoadingDialog;

/**
 * Delete confirmation of the collected accounts: OK cancels the selected ones one after another.
 */
class CollectedDeleteClickListener implements DialogInterface.OnClickListener {

	final MyCollectedMicrnoListFragment host;

	CollectedDeleteClickListener(MyCollectedMicrnoListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Any button closes the dialog. Only the positive button, with an attached activity, shows
		// the loading dialog and starts cancelling at index 0.
		if (which == DialogInterface.BUTTON_POSITIVE && host.getActivity() != null) {
			LoadingDialog.show(host.getActivity());
			host.cancelCollect(0);
		}
	}
}
