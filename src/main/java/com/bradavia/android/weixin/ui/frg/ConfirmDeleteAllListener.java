/*
 * Closes the dialog and passes deleteTasks the list captured when the dialog was built, not a
 * freshly read one.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

import com.bradavia.android.weixin.download.DownloadTask2;

import java.util.List;

/**
 * OK in the "delete all downloads" dialog.
 */
class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {

	final ApkDownloadManagerFragment host;
	final List<DownloadTask2> tasks;

	ConfirmDeleteAllListener(ApkDownloadManagerFragment host, List<DownloadTask2> tasks) {
		this.host = host;
		this.tasks = tasks;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.deleteTasks(tasks);
	}
}
